/*
 * Declares the targeting data of a mediation ad request: birthday, gender, keywords, location, a
 * families flag, a testing flag and a child-directed treatment tag, plus static getters for the
 * three tag constants. The XImpl stores an XBox through XObject and implements all seven accessors
 * by throwing RuntimeException with the message Not Supported. The default instance accessors,
 * dynamicCast, isInstance and the tag constant getters throw the same.
 */
package org.norvevik.g.ads.mediation;

import android.location.Location;

import java.util.Date;
import java.util.Set;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationAdRequest extends XInterface {
    default Object getZInstanceMediationAdRequest() { throw new RuntimeException("Not Supported"); }

    default com.google.android.gms.ads.mediation.MediationAdRequest getGInstanceMediationAdRequest() { throw new RuntimeException("Not Supported"); }

    default Object getHInstanceMediationAdRequest() { throw new RuntimeException("Not Supported"); }

    static MediationAdRequest dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

    Date getBirthday();

    int getGender();

    Set<String> getKeywords();

    Location getLocation();

    boolean isDesignedForFamilies();

    boolean isTesting();

    /**
     * Its int result has no comparison value available here, since the TAG getters at the end of
     * the interface throw as well.
     */
    int taggedForChildDirectedTreatment();

    class XImpl extends XObject implements MediationAdRequest {
        public XImpl(XBox box) {
            super(box);
        }

        
		public int getGender() { throw new RuntimeException("Not Supported"); }

        
		public Set<String> getKeywords() { throw new RuntimeException("Not Supported"); }

        
		public Location getLocation() { throw new RuntimeException("Not Supported"); }

        
		public boolean isDesignedForFamilies() { throw new RuntimeException("Not Supported"); }

        
		public boolean isTesting() { throw new RuntimeException("Not Supported"); }

        
		public int taggedForChildDirectedTreatment() { throw new RuntimeException("Not Supported"); }

		public Date getBirthday() { throw new RuntimeException("Not Supported"); }

    }

    /**
     * These are static interface methods, so they are called as MediationAdRequest.getTAG_... and
     * are not inherited by implementers such as XImpl.
     */
    static int getTAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE() { throw new RuntimeException("Not Supported"); }

    static int getTAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE() { throw new RuntimeException("Not Supported"); }

    static int getTAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED() { throw new RuntimeException("Not Supported"); }

}
