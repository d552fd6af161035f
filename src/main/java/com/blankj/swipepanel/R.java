package com.blankj.swipepanel;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int rightEdgeSize = 2130903416;
        public static final int topSwipeColor = 2130903531;
        public static final int rightDrawable = 2130903415;
        public static final int isBottomCenter = 2130903267;
        public static final int isTopEnabled = 2130903275;
        public static final int bottomSwipeColor = 2130903124;
        public static final int leftDrawable = 2130903343;
        public static final int isLeftCenter = 2130903269;
        public static final int bottomDrawable = 2130903122;
        public static final int bottomEdgeSize = 2130903123;
        public static final int isTopCenter = 2130903274;
        public static final int isRightEnabled = 2130903273;
        public static final int rightSwipeColor = 2130903417;
        public static final int topDrawable = 2130903529;
        public static final int leftSwipeColor = 2130903345;
        public static final int topEdgeSize = 2130903530;
        public static final int leftEdgeSize = 2130903344;
        public static final int isLeftEnabled = 2130903270;
        public static final int isRightCenter = 2130903272;
        public static final int isBottomEnabled = 2130903268;

        private attr() {
        }
    }
    public static final class styleable {

        public static final int SwipePanel_rightEdgeSize = 15;
        public static final int SwipePanel_topSwipeColor = 19;
        public static final int SwipePanel_rightDrawable = 14;
        public static final int SwipePanel_isBottomCenter = 3;
        public static final int SwipePanel_isTopEnabled = 10;
        public static final int SwipePanel_bottomSwipeColor = 2;
        public static final int SwipePanel_leftDrawable = 11;
        public static final int SwipePanel_isLeftCenter = 5;
        public static final int SwipePanel_bottomDrawable = 0;
        public static final int SwipePanel_bottomEdgeSize = 1;
        public static final int SwipePanel_isTopCenter = 9;
        public static final int SwipePanel_isRightEnabled = 8;
        public static final int SwipePanel_rightSwipeColor = 16;
        public static final int SwipePanel_topDrawable = 17;
        public static final int SwipePanel_leftSwipeColor = 13;
        public static final int SwipePanel_topEdgeSize = 18;
        public static final int SwipePanel_leftEdgeSize = 12;
        public static final int SwipePanel_isLeftEnabled = 6;
        public static final int SwipePanel_isRightCenter = 7;
        public static final int SwipePanel_isBottomEnabled = 4;
        public static final int[] SwipePanel = {0x7f030052, 0x7f030053, 0x7f030054, 0x7f0300e3, 0x7f0300e4, 0x7f0300e5, 0x7f0300e6, 0x7f0300e8, 0x7f0300e9, 0x7f0300ea, 0x7f0300eb, 0x7f03012f, 0x7f030130, 0x7f030131, 0x7f030177, 0x7f030178, 0x7f030179, 0x7f0301e9, 0x7f0301ea, 0x7f0301eb};

        private styleable() {
        }
    }
}
