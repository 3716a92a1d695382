package com.bravotix.image_shape_cut;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f050021;

    public static final int gray2 = 0x7f05006c;

    public static final int gray3 = 0x7f05006d;

    public static final int ic_launcher_background = 0x7f050070;

    public static final int purple_200 = 0x7f050254;

    public static final int purple_500 = 0x7f050255;

    public static final int purple_700 = 0x7f050256;

    public static final int teal_200 = 0x7f050264;

    public static final int teal_700 = 0x7f050265;

    public static final int white = 0x7f05026b;

    private color() {}
  }

  public static final class drawable {
    public static final int border = 0x7f07005a;

    public static final int click_effect = 0x7f070063;

    public static final int cut = 0x7f070077;

    public static final int hand = 0x7f07007f;

    public static final int ic_launcher_foreground = 0x7f070082;

    public static final int logo = 0x7f07008a;

    public static final int min = 0x7f07009d;

    public static final int reset = 0x7f0700b5;

    public static final int save_icon = 0x7f0700b6;

    public static final int shape0 = 0x7f0700b7;

    public static final int shape1 = 0x7f0700b8;

    public static final int shape10 = 0x7f0700b9;

    public static final int shape2 = 0x7f0700ba;

    public static final int shape3 = 0x7f0700bb;

    public static final int shape4 = 0x7f0700bc;

    public static final int shape5 = 0x7f0700bd;

    public static final int shape6 = 0x7f0700be;

    public static final int shape7 = 0x7f0700bf;

    public static final int shape8 = 0x7f0700c0;

    public static final int shape9 = 0x7f0700c1;

    private drawable() {}
  }

  public static final class id {
    public static final int action_layout = 0x7f08003e;

    public static final int adView = 0x7f080047;

    public static final int close_btn = 0x7f080085;

    public static final int cut_btn = 0x7f080097;

    public static final int load_btn = 0x7f080107;

    public static final int min_btn = 0x7f080121;

    public static final int move_btn = 0x7f08012a;

    public static final int process_image = 0x7f08016b;

    public static final int save_btn = 0x7f080178;

    public static final int shaep0 = 0x7f080190;

    public static final int shaep1 = 0x7f080191;

    public static final int shaep10 = 0x7f080192;

    public static final int shaep2 = 0x7f080193;

    public static final int shaep3 = 0x7f080194;

    public static final int shaep4 = 0x7f080195;

    public static final int shaep5 = 0x7f080196;

    public static final int shaep6 = 0x7f080197;

    public static final int shaep7 = 0x7f080198;

    public static final int shaep8 = 0x7f080199;

    public static final int shaep9 = 0x7f08019a;

    public static final int shape_btn = 0x7f08019b;

    public static final int title = 0x7f0801e6;

    public static final int undo_btn = 0x7f0801f6;

    private id() {}
  }

  public static final class layout {
    public static final int activity_cut_editor = 0x7f0b001c;

    public static final int activity_main = 0x7f0b001d;

    public static final int shape_dialog = 0x7f0b0069;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_foreground = 0x7f0d0001;

    public static final int ic_launcher_round = 0x7f0d0002;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 0x7f0f001c;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Image_Shape_Cut = 0x7f100215;

    private style() {}
  }
}
