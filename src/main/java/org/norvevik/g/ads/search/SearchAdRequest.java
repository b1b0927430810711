/*
 * Presents the surface of a search ad request, its constant accessors and its Builder, with no
 * working behaviour. Every static constant getter, instance getter, builder method, build(),
 * dynamicCast and isInstance throws RuntimeException("Not Supported"). Only the constructors
 * complete, each passing its XBox or null to XObject. No argument is read and GlobalEnvSetting is
 * never checked, so the result of any method call is the same exception.
 */
package org.norvevik.g.ads.search;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public final class SearchAdRequest extends XObject {
	
    /**
     * Stores the box through XObject only. None of the getters below read it.
     */
    public SearchAdRequest(XBox box) {
        super(box);
    }
	
	/**
	 * The constant accessors return nothing. Each static getter throws, so no border type, call
	 * button colour, emulator device id or error code value can be read from this class.
	 */
	public static int getBORDER_TYPE_DASHED() {
        throw new RuntimeException("Not Supported");
    }
    public static int getBORDER_TYPE_DOTTED() {
        throw new RuntimeException("Not Supported");
    }
    public static int getBORDER_TYPE_NONE() {
        throw new RuntimeException("Not Supported");
    }
    public static int getBORDER_TYPE_SOLID() {
        throw new RuntimeException("Not Supported");
    }
    public static int getCALL_BUTTON_COLOR_DARK() {
        throw new RuntimeException("Not Supported");
    }
    public static int getCALL_BUTTON_COLOR_LIGHT() {
        throw new RuntimeException("Not Supported");
    }
    public static int getCALL_BUTTON_COLOR_MEDIUM() {
        throw new RuntimeException("Not Supported");
    }
    /**
     * The only String constant accessor fails like the int ones, so comparing a device id against
     * it is not possible.
     */
    public static String getDEVICE_ID_EMULATOR() {
        throw new RuntimeException("Not Supported");
    }
    /**
     * Because every error code getter throws, callers cannot map a numeric error to these codes
     * through this class.
     */
    public static int getERROR_CODE_INTERNAL_ERROR() {
        throw new RuntimeException("Not Supported");
    }
    public static int getERROR_CODE_INVALID_REQUEST() {
        throw new RuntimeException("Not Supported");
    }
    public static int getERROR_CODE_NETWORK_ERROR() {
        throw new RuntimeException("Not Supported");
    }
    public static int getERROR_CODE_NO_FILL() {
        throw new RuntimeException("Not Supported");
    }
	
	
    /**
     * The instance getters throw whatever box the object was built with. A request made from a
     * valid XBox still yields no colours, sizes or text.
     */
    public final int getAnchorTextColor() {
        throw new RuntimeException("Not Supported");
    }
    public final int getBackgroundColor() {
        throw new RuntimeException("Not Supported");
    }
    public final int getBackgroundGradientBottom() {
        throw new RuntimeException("Not Supported");
    }
    public final int getBackgroundGradientTop() {
        throw new RuntimeException("Not Supported");
    }
    public final int getBorderColor() {
        throw new RuntimeException("Not Supported");
    }
    public final int getBorderThickness() {
        throw new RuntimeException("Not Supported");
    }
    public final int getBorderType() {
        throw new RuntimeException("Not Supported");
    }
    public final int getCallButtonColor() {
        throw new RuntimeException("Not Supported");
    }
    public final String getCustomChannels() {
        throw new RuntimeException("Not Supported");
    }
    /**
     * The generic bound only restricts the class argument at compile time. At run time the call
     * throws before eventClass is used, even when it is null.
     */
    public final <XT extends org.norvevik.g.ads.mediation.customevent.CustomEvent> android.os.Bundle getCustomEventExtrasBundle(Class<XT> eventClass) {
        throw new RuntimeException("Not Supported");
    }
    public final int getDescriptionTextColor() {
        throw new RuntimeException("Not Supported");
    }
    public final String getFontFace() {
        throw new RuntimeException("Not Supported");
    }
    public final int getHeaderTextColor() {
        throw new RuntimeException("Not Supported");
    }
    public final int getHeaderTextSize() {
        throw new RuntimeException("Not Supported");
    }
    /**
     * No Location is ever returned, not even null.
     */
    public final android.location.Location getLocation() {
        throw new RuntimeException("Not Supported");
    }
    public final <XT extends org.norvevik.g.ads.mediation.MediationAdapter> android.os.Bundle getNetworkExtrasBundle(Class<XT> adapterClass) {
        throw new RuntimeException("Not Supported");
    }
    public final String getQuery() {
        throw new RuntimeException("Not Supported");
    }
    /**
     * The Context argument is ignored, and the result is always an exception rather than a
     * boolean.
     */
    public final boolean isTestDevice(android.content.Context context) {
        throw new RuntimeException("Not Supported");
    }
	
	
    /**
     * Throws even for null or for an actual SearchAdRequest, so this cannot be used as a cast.
     */
    public static org.norvevik.g.ads.search.SearchAdRequest dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Throws instead of returning false for foreign objects.
     */
    public static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public static final class Builder extends XObject {
		
        public Builder(XBox box) {
            super(box);
        }
		
		/**
		 * The null box leaves this builder without an instance. No later call needs one, since
		 * every method throws.
		 */
		public Builder() {
            super((XBox) null);
        }
		
		/**
		 * Extras bundles are not merged or copied. Any class and bundle pair, nulls included,
		 * throws.
		 */
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder addCustomEventExtrasBundle(Class<? extends org.norvevik.g.ads.mediation.customevent.CustomEvent> eventClass, android.os.Bundle extras) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder addNetworkExtrasBundle(Class<? extends org.norvevik.g.ads.mediation.MediationAdapter> adapterClass, android.os.Bundle extras) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * Test device ids are not collected, so no device is ever marked for testing.
		 */
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder addTestDevice(String deviceId) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * build() throws, so this builder never produces a SearchAdRequest; instances come only
		 * from the XBox constructor.
		 */
		public final org.norvevik.g.ads.search.SearchAdRequest build() {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setAnchorTextColor(int color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setBackgroundColor(int color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * The two gradient ends are not compared or stored; any top and bottom pair throws.
		 */
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setBackgroundGradient(int top, int bottom) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setBorderColor(int color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setBorderThickness(int thickness) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * The type is not checked against the border type constants, whose getters also throw.
		 */
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setBorderType(int type) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setCallButtonColor(int color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setCustomChannels(String channels) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setDescriptionTextColor(int color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setFontFace(String fontFace) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setHeaderTextColor(int color) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setHeaderTextSize(int size) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * A null or real Location both end in the same exception.
		 */
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setLocation(android.location.Location location) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setQuery(String query) {
            throw new RuntimeException("Not Supported");
        }
		
		
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder setRequestAgent(String requestAgent) {
            throw new RuntimeException("Not Supported");
        }
		
		
		/**
		 * Both true and false throw, so no child-directed setting is recorded.
		 */
		public final org.norvevik.g.ads.search.SearchAdRequest.Builder tagForChildDirectedTreatment(boolean tag) {
            throw new RuntimeException("Not Supported");
        }
		
		
        /**
         * Throws for every input in the same way as the outer dynamicCast.
         */
        public static org.norvevik.g.ads.search.SearchAdRequest.Builder dynamicCast(Object obj) {
            throw new RuntimeException("Not Supported");
        }

        public static boolean isInstance(Object obj) {
            throw new RuntimeException("Not Supported");
        }
    }
}
