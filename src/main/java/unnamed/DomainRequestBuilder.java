/*
 * Builds request parameters fluently on ParamMap: a description, and a domain name that is first
 * masked through MirrorUtils.maskUrl.
 */
package unnamed;

public class DomainRequestBuilder extends ParamMap {
    public DomainRequestBuilder setDesc(String value) {
        putParam("desc", value);
        return this;
    }

    public DomainRequestBuilder setDomainName(String domainName) {
        putParam("domainName", MirrorUtils.maskUrl(domainName));
        return this;
    }
}
