package androidx.coordinatorlayout;

// Class: androidx/coordinatorlayout/R
public final class R {
    private R() {}
    
    public static final class style {
        public static final int Widget_Support_CoordinatorLayout = 0x7f120478;
        private style() {}
    }
    
    public static final class id {
        public static final int none = 0x7f0901e6;
        public static final int left = 0x7f09017d;
        public static final int top = 0x7f0902b6;
        public static final int right = 0x7f090216;
        public static final int bottom = 0x7f090073;
        public static final int start = 0x7f090274;
        public static final int end = 0x7f090110;
        private id() {}
    }
    
    public static final class attr {
        public static final int coordinatorLayoutStyle = 0x7f030166;
        public static final int statusBarBackground = 0x7f030416;
        public static final int layout_keyline = 0x7f0302c8;
        public static final int keylines = 0x7f03027d;
        public static final int layout_insetEdge = 0x7f0302c7;
        public static final int layout_anchorGravity = 0x7f030289;
        public static final int layout_behavior = 0x7f03028a;
        public static final int layout_dodgeInsetEdges = 0x7f0302bc;
        public static final int layout_anchor = 0x7f030288;
        private attr() {}
    }
    
    public static final class styleable {
        public static final int[] CoordinatorLayout = {0x7f03027d, 0x7f030416};
        public static final int CoordinatorLayout_statusBarBackground = 0x0001;
        public static final int[] CoordinatorLayout_Layout = {0x010100b3, 0x7f030288, 0x7f030289, 0x7f03028a, 0x7f0302bc, 0x7f0302c7, 0x7f0302c8};
        public static final int CoordinatorLayout_keylines = 0x0000;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x0000;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0x0006;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0x0001;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x0002;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0x0003;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x0005;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x0004;
        
        private styleable() {}
    }
}
