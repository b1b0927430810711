/*
 * Exposes the Google Mobile Ads native-ad asset name constants through static getters, and wraps
 * the SDK's UnifiedNativeAdAssetNames object for this package's wrapper layer. Each getter,
 * isInstance and the no-argument constructor first check GlobalEnvSetting.isHms() and throw
 * RuntimeException when it is true. Otherwise a getter logs the routed SDK member under the
 * "XMSRouter" tag, then reads the SDK constant. The no-argument constructor builds its own SDK
 * object, while the XBox constructor passes the supplied box to XObject.
 */
package org.norvevik.g.ads.formats;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class UnifiedNativeAdAssetNames extends XObject{

	/**
	 * True when built around a supplied XBox, false when the no-argument constructor created its
	 * own SDK object.
	 */
	private boolean wrapper = true;
	
	/**
	 * Wraps an object supplied in the box; the HMS setting is not checked here, unlike in the
	 * no-argument constructor.
	 */
	public UnifiedNativeAdAssetNames(XBox box){
		super(box);
		wrapper = true;
	}
	
	/**
	 * Each static getter below follows this pattern: no SDK instance is needed, the HMS setting
	 * chooses between throwing and returning the SDK's static constant, and the log call comes
	 * before the read on each successful call.
	 */
	public static String getASSET_ADCHOICES_CONTAINER_VIEW(){
		if (GlobalEnvSetting.isHms()){
			throw new RuntimeException("HMS is not supported");
		} else {
			XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_ADCHOICES_CONTAINER_VIEW");
			return com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_ADCHOICES_CONTAINER_VIEW;
		
		}
	}

public static String getASSET_ADVERTISER(){
		if (GlobalEnvSetting.isHms()){
			throw new RuntimeException("HMS is not supported");
		} else {
			XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_ADVERTISER");
			return com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_ADVERTISER;
		
		}
	}

public static String getASSET_BODY(){
		if (GlobalEnvSetting.isHms()){
			throw new RuntimeException("HMS is not supported");
		} else {
			XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_BODY");
			return com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_BODY;
		
		}
	}

public static String getASSET_CALL_TO_ACTION(){
		if (GlobalEnvSetting.isHms()){
			throw new RuntimeException("HMS is not supported");
		} else {
			XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_CALL_TO_ACTION");
			return com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_CALL_TO_ACTION;
		
		}
	}

public static String getASSET_HEADLINE(){
		if (GlobalEnvSetting.isHms()){
			throw new RuntimeException("HMS is not supported");
		} else {
			XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_HEADLINE");
			return com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_HEADLINE;
		
		}
	}

public static String getASSET_ICON(){
		if (GlobalEnvSetting.isHms()){
			throw new RuntimeException("HMS is not supported");
		} else {
			XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_ICON");
			return com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_ICON;
		
		}
	}

public static String getASSET_IMAGE(){
		if (GlobalEnvSetting.isHms()){
			throw new RuntimeException("HMS is not supported");
		} else {
			XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_IMAGE");
			return com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_IMAGE;
		
		}
	}

public static String getASSET_MEDIA_VIDEO(){
		if (GlobalEnvSetting.isHms()){
			throw new RuntimeException("HMS is not supported");
		} else {
			XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_MEDIA_VIDEO");
			return com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_MEDIA_VIDEO;
		
		}
	}

public static String getASSET_PRICE(){
		if (GlobalEnvSetting.isHms()){
			throw new RuntimeException("HMS is not supported");
		} else {
			XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_PRICE");
			return com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_PRICE;
		
		}
	}

public static String getASSET_STAR_RATING(){
		if (GlobalEnvSetting.isHms()){
			throw new RuntimeException("HMS is not supported");
		} else {
			XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_STAR_RATING");
			return com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_STAR_RATING;
		
		}
	}

public static String getASSET_STORE(){
		if (GlobalEnvSetting.isHms()){
			throw new RuntimeException("HMS is not supported");
		} else {
			XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_STORE");
			return com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames.ASSET_STORE;
		
		}
	}

	/**
	 * Plain cast: null returns null, and any object that is not this wrapper type raises
	 * ClassCastException; no HMS or SDK check is made.
	 */
	public static UnifiedNativeAdAssetNames dynamicCast(Object object) {
		return (UnifiedNativeAdAssetNames)object;
	}

	/**
	 * Tests the held SDK object, not the wrapper itself; null and non-XGettable objects return
	 * false before the HMS setting is consulted, so only XGettable input can reach the throw.
	 */
	public static boolean isInstance(Object object) {
		if (object == null){
			return false;
		}
		
		if (!(object instanceof XGettable)) {
			return false;
		}
		if (GlobalEnvSetting.isHms()) {
			throw new RuntimeException("HMS is not supported");

		} else {
			return ((XGettable)object).getGInstance() instanceof com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames;
		}
	}
	
	/**
	 * Private subclass of the SDK class so the no-argument constructor can create an SDK instance
	 * of its own; it adds no members.
	 */
	private class GImpl extends com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames{
	};

	/**
	 * Passes a null box to XObject, then installs a fresh GImpl as the SDK object; when the HMS
	 * setting is true the constructor throws after the superclass call, so no instance is
	 * returned.
	 */
	public UnifiedNativeAdAssetNames(){
		super((XBox) null);
		if (GlobalEnvSetting.isHms()) {
			throw new RuntimeException("HMS is not supported");

		} else {
			this.setGInstance(new GImpl());
		}
		// Marks this instance as owning the SDK object it created rather than wrapping one
		// supplied from outside.
		wrapper = false;
	}

}
