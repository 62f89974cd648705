package android.arch.lifecycle.a;

/**
 * Groups of int constants, one nested class per group. Every field is a compile-time constant, so
 * the compiler copies its value into each class that reads it. A changed value here does not reach
 * classes that are not recompiled.
 */
public final class b_2 {

   public b_2() {}

   public static final class a_2 {
      public static final int font = 2130772300;
      public static final int fontProviderAuthority = 2130772293;
      public static final int fontProviderCerts = 2130772296;
      public static final int fontProviderFetchStrategy = 2130772297;
      public static final int fontProviderFetchTimeout = 2130772298;
      public static final int fontProviderPackage = 2130772294;
      public static final int fontProviderQuery = 2130772295;
      public static final int fontStyle = 2130772299;
      public static final int fontWeight = 2130772301;
   }

   public static final class b_3 {
      public static final int abc_action_bar_embed_tabs = 2131427328;
   }

   public static final class c {
      public static final int notification_action_color_filter = 2131558400;
      public static final int notification_icon_bg_color = 2131558468;
      public static final int ripple_material_light = 2131558480;
      public static final int secondary_text_default_material_light = 2131558484;
   }

   public static final class d {
      public static final int compat_button_inset_horizontal_material = 2131296349;
      public static final int compat_button_inset_vertical_material = 2131296350;
      public static final int compat_button_padding_horizontal_material = 2131296351;
      public static final int compat_button_padding_vertical_material = 2131296352;
      public static final int compat_control_corner_material = 2131296353;
      public static final int notification_action_icon_size = 2131296415;
      public static final int notification_action_text_size = 2131296416;
      public static final int notification_big_circle_margin = 2131296417;
      public static final int notification_content_margin_start = 2131296282;
      public static final int notification_large_icon_height = 2131296418;
      public static final int notification_large_icon_width = 2131296419;
      public static final int notification_main_column_padding_top = 2131296283;
      public static final int notification_media_narrow_margin = 2131296284;
      public static final int notification_right_icon_size = 2131296420;
      public static final int notification_right_side_padding_top = 2131296280;
      public static final int notification_small_icon_background_padding = 2131296421;
      public static final int notification_small_icon_size_as_large = 2131296422;
      public static final int notification_subtext_size = 2131296423;
      public static final int notification_top_pad = 2131296424;
      public static final int notification_top_pad_large_text = 2131296425;
   }

   public static final class e {
      public static final int notification_action_background = 2130837714;
      public static final int notification_bg = 2130837715;
      public static final int notification_bg_low = 2130837716;
      public static final int notification_bg_low_normal = 2130837717;
      public static final int notification_bg_low_pressed = 2130837718;
      public static final int notification_bg_normal = 2130837719;
      public static final int notification_bg_normal_pressed = 2130837720;
      public static final int notification_icon_background = 2130837721;
      public static final int notification_template_icon_bg = 2130837783;
      public static final int notification_template_icon_low_bg = 2130837784;
      public static final int notification_tile_bg = 2130837722;
      public static final int notify_panel_notification_icon_bg = 2130837723;
   }

   public static final class f {
      public static final int action_container = 2131689818;
      public static final int action_divider = 2131689825;
      public static final int action_image = 2131689819;
      public static final int action_text = 2131689820;
      public static final int actions = 2131689834;
      public static final int async = 2131689594;
      public static final int blocking = 2131689595;
      public static final int chronometer = 2131689830;
      public static final int forever = 2131689596;
      public static final int icon = 2131689631;
      public static final int icon_group = 2131689835;
      public static final int info = 2131689831;
      public static final int italic = 2131689597;
      public static final int line1 = 2131689482;
      public static final int line3 = 2131689483;
      public static final int normal = 2131689553;
      public static final int notification_background = 2131689832;
      public static final int notification_main_column = 2131689827;
      public static final int notification_main_column_container = 2131689826;
      public static final int right_icon = 2131689833;
      public static final int right_side = 2131689828;
      public static final int text = 2131689494;
      public static final int text2 = 2131689495;
      public static final int time = 2131689829;
      public static final int title = 2131689499;
   }

   public static final class g {
      public static final int status_bar_notification_info_maxnum = 2131492873;
   }

   public static final class h {
      public static final int notification_action = 2130903150;
      public static final int notification_action_tombstone = 2130903151;
      public static final int notification_template_custom_big = 2130903158;
      public static final int notification_template_icon_group = 2130903159;
      public static final int notification_template_part_chronometer = 2130903163;
      public static final int notification_template_part_time = 2130903164;
   }

   public static final class i {
      public static final int status_bar_notification_info_overflow = 2131230740;
   }

   public static final class j {
      public static final int TextAppearance_Compat_Notification = 2131361935;
      public static final int TextAppearance_Compat_Notification_Info = 2131361936;
      public static final int TextAppearance_Compat_Notification_Line2 = 2131362079;
      public static final int TextAppearance_Compat_Notification_Time = 2131361939;
      public static final int TextAppearance_Compat_Notification_Title = 2131361941;
      public static final int Widget_Compat_NotificationActionContainer = 2131361943;
      public static final int Widget_Compat_NotificationActionText = 2131361944;
   }

   /**
    * Two attribute arrays plus index constants. Each index constant gives a position inside its
    * array, not an id, so an index and its array must change together.
    */
   public static final class k {
      /**
       * Positions follow the array below: FontFamily_fontProviderAuthority = 0 selects 2130772293,
       * the same value as a_2.fontProviderAuthority. FontFamily_fontProviderCerts = 3 selects
       * 2130772296, which equals a_2.fontProviderCerts.
       */
      public static final int[] FontFamily;
      public static final int[] FontFamilyFont;
      /**
       * Indices follow ascending id order, not name order. fontStyle is 0 because 2130772299 is
       * the smallest of the three values, font is 1 (2130772300) and fontWeight is 2 (2130772301).
       */
      public static final int FontFamilyFont_font = 1;
      public static final int FontFamilyFont_fontStyle = 0;
      public static final int FontFamilyFont_fontWeight = 2;
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderCerts = 3;
      public static final int FontFamily_fontProviderFetchStrategy = 4;
      public static final int FontFamily_fontProviderFetchTimeout = 5;
      public static final int FontFamily_fontProviderPackage = 1;
      public static final int FontFamily_fontProviderQuery = 2;

      static {
         // These literals repeat the a_2 values and are not read from a_2. Changing a value in a_2
         // without changing it here breaks the index mapping.
         int[] fontFamilyAttrs = new int[]{2130772293, 2130772294, 2130772295, 2130772296, 2130772297, 2130772298};
         FontFamily = fontFamilyAttrs;
         int[] fontFamilyFontAttrs = new int[]{2130772299, 2130772300, 2130772301};
         FontFamilyFont = fontFamilyFontAttrs;
      }
   }
}
