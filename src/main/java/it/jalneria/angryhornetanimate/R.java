package it.jalneria.angryhornetanimate;

public final class R {
    public static final class array {
        public static final int mode_names=0x7f060000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050005;
        public static final int cyrano=0x7f050004;
        public static final int green=0x7f050002;
        public static final int green_editor=0x7f050003;
        public static final int transparent_blue=0x7f050000;
        public static final int transparent_gray=0x7f050001;
    }
    public static final class drawable {
        public static final int angryhornets=0x7f020000;
        public static final int angryhornetsanimate=0x7f020001;
        public static final int back=0x7f020002;
        public static final int baoding=0x7f020003;
        public static final int button=0x7f020004;
        public static final int catchthetoad=0x7f020005;
        public static final int crazybullets=0x7f020006;
        public static final int crosspuzzle=0x7f020007;
        public static final int jalneria=0x7f020008;
        public static final int home=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int iconsellevelmax=0x7f02000b;
        public static final int iconsellevelmaxc=0x7f02000c;
        public static final int info=0x7f02000d;
        public static final int moebius=0x7f02000e;
        public static final int moreicon=0x7f02000f;
        public static final int msgbutton=0x7f020010;
        public static final int red_full=0x7f020011;
        public static final int red_holo=0x7f020012;
        public static final int setting=0x7f020013;
        public static final int shareicon=0x7f020014;
        public static final int sl_icon_loading=0x7f020015;
        public static final int speakeroff=0x7f020016;
        public static final int speakeron=0x7f020017;
        public static final int spelling=0x7f020018;
        public static final int triplepuzzle=0x7f020019;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f090000;
        public static final int OkButton=0x7f09000a;
        public static final int TextView01=0x7f090008;
        public static final int TextView4=0x7f090009;
        public static final int back=0x7f090020;
        public static final int bannerLayout=0x7f09000e;
        public static final int buttonLayout=0x7f090023;
        public static final int icon=0x7f09000b;
        public static final int infInv=0x7f090012;
        public static final int informationButton=0x7f090021;
        public static final int layout=0x7f090016;
        public static final int linearLayout=0x7f09000c;
        public static final int linearlayout=0x7f090017;
        public static final int logo=0x7f090007;
        public static final int mainLayout=0x7f090004;
        public static final int more=0x7f090014;
        public static final int noButton=0x7f090006;
        public static final int optionButton=0x7f090011;
        public static final int percent=0x7f09001f;
        public static final int playButton=0x7f090015;
        public static final int radioGroup1=0x7f090019;
        public static final int radioManual=0x7f09001b;
        public static final int radioTilt=0x7f09001a;
        public static final int relativeLayout=0x7f09000d;
        public static final int relativeMsgLayout=0x7f090001;
        public static final int setting=0x7f090018;
        public static final int share=0x7f090013;
        public static final int slider=0x7f09001e;
        public static final int soundButtonOff=0x7f090010;
        public static final int soundButtonOn=0x7f09000f;
        public static final int soundLayout=0x7f090002;
        public static final int text=0x7f090003;
        public static final int txtSensitivity=0x7f09001c;
        public static final int visual=0x7f09001d;
        public static final int webview=0x7f090022;
        public static final int yesButton=0x7f090005;
    }
    public static final class layout {
        public static final int c_dialog_layout=0x7f030000;
        public static final int dialog_layout=0x7f030001;
        public static final int list_item_icon_text=0x7f030002;
        public static final int main=0x7f030003;
        public static final int select_layout=0x7f030004;
        public static final int setting_layout=0x7f030005;
        public static final int webview=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int more=0x7f070002;
        public static final int start_game=0x7f070001;
    }
    public static final class style {

		public static final int ButtonText=0x7f080000;
        public static final int styleText16=0x7f080001;
        public static final int styleText20=0x7f080002;
        public static final int styleText24=0x7f080003;
        public static final int styleText32=0x7f080004;
    }
    public static final class xml {
        public static final int my_ratingbar=0x7f040000;
        public static final int progress_drawable=0x7f040001;
        public static final int thumb_drawable=0x7f040002;
    }
}
