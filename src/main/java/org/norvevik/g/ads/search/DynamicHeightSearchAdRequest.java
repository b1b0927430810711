/*
 * Mirrors the shape of a dynamic-height search ad request and its Builder, but none of its
 * operations is backed. Every getter, setter and build(), plus the static dynamicCast and
 * isInstance, throws RuntimeException("Not Supported") unconditionally. Only the constructors
 * succeed, and they just hand their XBox, or null, to XObject. GlobalEnvSetting is never consulted
 * here, so any method call fails at once, whatever the arguments.
 */
package org.norvevik.g.ads.search;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public final class DynamicHeightSearchAdRequest extends XObject {
	
    /**
     * Accepts any box and stores nothing beyond what XObject does. No method in this class ever
     * reads it back.
     */
    public DynamicHeightSearchAdRequest(XBox box) {
        super(box);
    }
	
	
    /**
     * Throws before looking at eventClass, so a null class gets the same RuntimeException rather
     * than a NullPointerException.
     */
    public final <XT extends org.norvevik.g.ads.mediation.customevent.CustomEvent> android.os.Bundle getCustomEventExtrasBundle(Class<XT> eventClass) {
        throw new RuntimeException("Not Supported");
    }
    /**
     * Behaves like getCustomEventExtrasBundle: the adapter class is neither checked nor used, and
     * no Bundle is ever returned.
     */
    public final <XT extends org.norvevik.g.ads.mediation.MediationAdapter> android.os.Bundle getNetworkExtrasBundle(Class<XT> adapterClass) {
        throw new RuntimeException("Not Supported");
    }
    /**
     * No query is stored anywhere, so callers get RuntimeException instead of a string or null.
     */
    public final String getQuery() {
        throw new RuntimeException("Not Supported");
    }
    /**
     * The Context is ignored, null included. The answer is never true or false, only an exception.
     */
    public final boolean isTestDevice(android.content.Context context) {
        throw new RuntimeException("Not Supported");
    }
	
	
    /**
     * Unlike the rewarded wrappers, this never casts. It throws even for null or for a real
     * DynamicHeightSearchAdRequest.
     */
    public static org.norvevik.g.ads.search.DynamicHeightSearchAdRequest dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Throws rather than returning false, so it cannot serve as a guard in front of dynamicCast.
     */
    public static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    /**
     * The Builder has the same all-throwing shape as its outer class. Only its two constructors
     * complete.
     */
    public static final class Builder extends XObject {
		
        public Builder(XBox box) {
            super(box);
        }
		
		/**
		 * Passes a null box and sets no instance, so the resulting Builder holds nothing for later
		 * calls to use.
		 */
		public Builder() {
            super((XBox) null);
        }
		
		/**
		 * Each chaining method on this builder throws at once, so a fluent chain stops at its
		 * first call and build() is never reached. Arguments are not validated or kept.
		 */
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder addCustomEventExtrasBundle(Class<? extends org.norvevik.g.ads.mediation.customevent.CustomEvent> eventClass, android.os.Bundle extras) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder addNetworkExtrasBundle(Class<? extends org.norvevik.g.ads.mediation.MediationAdapter> adapterClass, android.os.Bundle extras) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * This builder offers no way to get a DynamicHeightSearchAdRequest. The only route to an
		 * instance is the XBox constructor.
		 */
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest build() {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * String style arguments such as selectors and colours are not parsed. Null, empty and
		 * malformed values all end in the same exception.
		 */
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setAdBorderSelectors(String selectors) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setAdTest(boolean adTest) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * Numeric arguments are not range-checked. Zero, negative and very large values all throw
		 * the same RuntimeException.
		 */
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setAdjustableLineHeight(int lineHeight) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * Neither name nor value is checked for null before the throw.
		 */
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setAdvancedOptionValue(String name, String value) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setAttributionSpacingBelow(int spacing) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setBorderSelections(String selections) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setChannel(String channel) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setColorAdBorder(String color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setColorAdSeparator(String color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setColorAnnotation(String color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setColorAttribution(String color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setColorBackground(String color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setColorBorder(String color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setColorDomainLink(String color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setColorText(String color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setColorTitleLink(String color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setCssWidth(int width) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setDetailedAttribution(boolean detailed) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setFontFamily(String fontFamily) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setFontFamilyAttribution(String fontFamily) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setFontSizeAnnotation(int size) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setFontSizeAttribution(int size) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setFontSizeDescription(int size) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setFontSizeDomainLink(int size) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setFontSizeTitle(int size) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setHostLanguage(String language) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * Boolean flags have no effect: true and false both throw.
		 */
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setIsClickToCallEnabled(boolean enabled) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setIsLocationEnabled(boolean enabled) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setIsPlusOnesEnabled(boolean enabled) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setIsSellerRatingsEnabled(boolean enabled) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setIsSiteLinksEnabled(boolean enabled) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setIsTitleBold(boolean bold) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setIsTitleUnderlined(boolean underlined) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setLocationColor(String color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setLocationFontSize(int size) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setLongerHeadlines(boolean longerHeadlines) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * The count is not checked against any bound; 0, 1 and negative values all throw alike.
		 */
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setNumber(int number) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * Paging is not tracked. Any page number, including 0, throws.
		 */
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setPage(int page) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * The query is not stored, so getQuery has nothing to return even if this call were
		 * reached.
		 */
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setQuery(String query) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder setVerticalSpacing(int spacing) {
            throw new RuntimeException("Not Supported");
        }
		
		
        /**
         * Throws for every input, null included, in the same way as the outer dynamicCast.
         */
        public static org.norvevik.g.ads.search.DynamicHeightSearchAdRequest.Builder dynamicCast(Object obj) {
            throw new RuntimeException("Not Supported");
        }

        /**
         * Throws instead of answering, so callers cannot use it to test an object before casting.
         */
        public static boolean isInstance(Object obj) {
            throw new RuntimeException("Not Supported");
        }
    }
}
