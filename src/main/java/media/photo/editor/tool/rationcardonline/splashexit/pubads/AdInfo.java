/*
 * Holds one ad entry as plain mutable fields, filled one setter at a time by the loaders' parseAds
 * methods from a server JSON object. Only the link and the interstitial and native image URLs have
 * getters here.
 */
package media.photo.editor.tool.rationcardonline.splashexit.pubads;

public class AdInfo {
    private String bannerUrl;
    private String description;
    private String interstitialUrl;
    /**
     * Kept as the server sent it, because the parser adds the image base prefix only to the
     * banner, interstitial and native URLs.
     */
    private String iconLink;
    private String link;
    private String name;
    private String nativeUrl;

    public AdInfo() {
    }

    public String getApplicationLink() {
        return this.link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInterstitialUrl() {
        return this.interstitialUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getNativeUrl() {
        return this.nativeUrl;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInterstitialUrl(String interstitialUrl) {
        this.interstitialUrl = interstitialUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }
}
