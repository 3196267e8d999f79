package com.example.account_book;

public final class R {

    /** Private constructor to prevent instantiation. */
    private R() {}

    public static final class drawable {
        public static int add_assets_bg = 0x7f0800ca;
        public static int arrow_right = 0x7f0800f0;
        public static int background = 0x7f080106;
        public static int branding = 0x7f0801a3;
        public static int category_header_bg = 0x7f0801ac;
        public static int default_no_asset_icon = 0x7f0801c1;
        public static int launch_background = 0x7f08033b;
        public static int normal_assets_bg = 0x7f0803d5;
        public static int quick_pop_view_bg = 0x7f0803e5;
        public static int quick_pop_view_bg_left = 0x7f0803e6;
        public static int selected_assets_bg = 0x7f080473;
        public static int tip_bg = 0x7f080478;

        private drawable() {}
    }



    public static final class id {
        public static int amount = 0x7f09007f;
        public static int assetImg = 0x7f0900f2;
        public static int assetItem = 0x7f0900f3;
        public static int assetName = 0x7f0900f4;
        public static int asset_tv = 0x7f0900f5;
        public static int assetsList = 0x7f0900f6;
        public static int category = 0x7f0901b4;
        public static int categoryImg = 0x7f0901b5;
        public static int categoryText = 0x7f0901b6;
        public static int chooseAsset = 0x7f0901d5;
        public static int default_iv = 0x7f090212;
        public static int default_ll = 0x7f090213;
        public static int desc = 0x7f090215;
        public static int fs_notification = 0x7f0902a0;
        public static int notification = 0x7f090757;
        public static int otherInfo = 0x7f090763;
        public static int shot_iv = 0x7f090921;
        public static int time = 0x7f09097c;
        public static int title = 0x7f09097e;
        public static int touchView = 0x7f090987;

        private id() {}
    }



    public static final class layout {
        public static int asset_item = 0x7f0c005f;
        public static int bill_info_layout = 0x7f0c007d;
        public static int bill_tip_view = 0x7f0c007e;
        public static int fs_notifaction = 0x7f0c00a8;
        public static int fs_rm = 0x7f0c00a9;
        public static int quick_pop_view = 0x7f0c0237;

        private layout() {}
    }



    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0019;

        private mipmap() {}
    }



    public static final class raw {
        public static int keep = 0x7f100002;

        private raw() {}
    }

    public static final class string {
        public static int access_desc = 0x7f11001b;
        public static int app_name = 0x7f11005a;

        private string() {}
    }

    public static final class style {
        public static int LaunchTheme = 0x7f120139;
        public static int NormalTheme = 0x7f120152;

        private style() {}
    }



    public static final class xml {
        public static int bd_file_paths = 0x7f140003;
        public static int beizi_file_path = 0x7f140004;
        public static int config_accessibility = 0x7f140007;
        public static int gdt_file_path = 0x7f14000c;
        public static int pangle_file_paths = 0x7f140016;

        private xml() {}
    }
}
