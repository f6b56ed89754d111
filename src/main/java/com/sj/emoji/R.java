package com.sj.emoji;

public final class R {
    private R() {
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static final int emoji_0x1f319 = 2131558467;
        public static final int emoji_0x1f31f = 2131558468;
        public static final int emoji_0x1f339 = 2131558469;
        public static final int emoji_0x1f33b = 2131558470;
        public static final int emoji_0x1f341 = 2131558471;
        public static final int emoji_0x1f343 = 2131558472;
        public static final int emoji_0x1f37a = 2131558473;
        public static final int emoji_0x1f380 = 2131558474;
        public static final int emoji_0x1f381 = 2131558475;
        public static final int emoji_0x1f382 = 2131558476;
        public static final int emoji_0x1f385 = 2131558477;
        public static final int emoji_0x1f3e0 = 2131558478;
        public static final int emoji_0x1f431 = 2131558479;
        public static final int emoji_0x1f436 = 2131558480;
        public static final int emoji_0x1f444 = 2131558481;
        public static final int emoji_0x1f446 = 2131558482;
        public static final int emoji_0x1f447 = 2131558483;
        public static final int emoji_0x1f448 = 2131558484;
        public static final int emoji_0x1f449 = 2131558485;
        public static final int emoji_0x1f44a = 2131558486;
        public static final int emoji_0x1f44c = 2131558487;
        public static final int emoji_0x1f44d = 2131558488;
        public static final int emoji_0x1f44e = 2131558489;
        public static final int emoji_0x1f44f = 2131558490;
        public static final int emoji_0x1f457 = 2131558491;
        public static final int emoji_0x1f466 = 2131558492;
        public static final int emoji_0x1f467 = 2131558493;
        public static final int emoji_0x1f468 = 2131558494;
        public static final int emoji_0x1f469 = 2131558495;
        public static final int emoji_0x1f47b = 2131558496;
        public static final int emoji_0x1f47f = 2131558497;
        public static final int emoji_0x1f48e = 2131558498;
        public static final int emoji_0x1f494 = 2131558499;
        public static final int emoji_0x1f4a3 = 2131558500;
        public static final int emoji_0x1f4aa = 2131558501;
        public static final int emoji_0x1f4f1 = 2131558502;
        public static final int emoji_0x1f50d = 2131558503;
        public static final int emoji_0x1f559 = 2131558504;
        public static final int emoji_0x1f601 = 2131558505;
        public static final int emoji_0x1f602 = 2131558506;
        public static final int emoji_0x1f603 = 2131558507;
        public static final int emoji_0x1f604 = 2131558508;
        public static final int emoji_0x1f609 = 2131558509;
        public static final int emoji_0x1f60a = 2131558510;
        public static final int emoji_0x1f60c = 2131558511;
        public static final int emoji_0x1f60d = 2131558512;
        public static final int emoji_0x1f60f = 2131558513;
        public static final int emoji_0x1f612 = 2131558514;
        public static final int emoji_0x1f613 = 2131558515;
        public static final int emoji_0x1f614 = 2131558516;
        public static final int emoji_0x1f616 = 2131558517;
        public static final int emoji_0x1f618 = 2131558518;
        public static final int emoji_0x1f61a = 2131558519;
        public static final int emoji_0x1f61c = 2131558520;
        public static final int emoji_0x1f61d = 2131558521;
        public static final int emoji_0x1f61e = 2131558522;
        public static final int emoji_0x1f620 = 2131558523;
        public static final int emoji_0x1f621 = 2131558524;
        public static final int emoji_0x1f622 = 2131558525;
        public static final int emoji_0x1f623 = 2131558526;
        public static final int emoji_0x1f625 = 2131558527;
        public static final int emoji_0x1f628 = 2131558528;
        public static final int emoji_0x1f62a = 2131558529;
        public static final int emoji_0x1f62d = 2131558530;
        public static final int emoji_0x1f630 = 2131558531;
        public static final int emoji_0x1f631 = 2131558532;
        public static final int emoji_0x1f632 = 2131558533;
        public static final int emoji_0x1f633 = 2131558534;
        public static final int emoji_0x1f637 = 2131558535;
        public static final int emoji_0x1f64f = 2131558536;
        public static final int emoji_0x1f697 = 2131558537;
        public static final int emoji_0x2600 = 2131558538;
        public static final int emoji_0x2601 = 2131558539;
        public static final int emoji_0x2614 = 2131558540;
        public static final int emoji_0x2615 = 2131558541;
        public static final int emoji_0x26a1 = 2131558542;
        public static final int emoji_0x26bd = 2131558543;
        public static final int emoji_0x270a = 2131558544;
        public static final int emoji_0x270c = 2131558545;
        public static final int emoji_0x2764 = 2131558546;
    }
}
