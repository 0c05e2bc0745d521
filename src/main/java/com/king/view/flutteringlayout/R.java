package com.king.view.flutteringlayout;

public final class R {
	public static final class styleable {
		/**
		 * Attributes that can be used with a FlutteringLayout. 
		 * <p>Includes the following attributes:</p> <table> 
		 * <colgroup align="left" /><colgroup align="left" /> 
		 * <tr><th>Attribute</th><th>Description</th></tr> 
		 * <tr><td><code>{@link #FlutteringLayout_duration com.king.view.flutteringlayout:duration}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FlutteringLayout_enter_duration com.king.view.flutteringlayout:enter_duration}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FlutteringLayout_same_size com.king.view.flutteringlayout:same_size}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FlutteringLayout_scale com.king.view.flutteringlayout:scale}</code></td><td></td></tr> </table> 
		 * @see #FlutteringLayout_duration
		 * @see #FlutteringLayout_enter_duration
		 * @see #FlutteringLayout_same_size
		 * @see #FlutteringLayout_scale 
		 */
		public static final int[] FlutteringLayout = { 0x7f0100de,
				0x7f010118, 0x7f010119, 0x7f01011a };
		public static final int FlutteringLayout_duration = 0;
		public static final int FlutteringLayout_enter_duration = 1;
		public static final int FlutteringLayout_same_size = 3;
		public static final int FlutteringLayout_scale = 2;
	};

	public static final class drawable {

		public static final int resource_heart0 = 0x7f020232;
		public static final int resource_heart1 = 0x7f020233;
		public static final int resource_heart10 = 0x7f020234;
		public static final int resource_heart2 = 0x7f020235;
		public static final int resource_heart3 = 0x7f020236;
		public static final int resource_heart4 = 0x7f020237;
		public static final int resource_heart5 = 0x7f020238;
		public static final int resource_heart6 = 0x7f020239;
		public static final int resource_heart7 = 0x7f02023a;
		public static final int resource_heart8 = 0x7f02023b;
		public static final int resource_heart9 = 0x7f02023c;
	};

	public static final class string {
		public static final int app_name = 2131296635;
	};

	public static final class attr {
		public static final int duration = 0x7f0100de;
		public static final int enter_duration = 0x7f010118;
		public static final int same_size = 0x7f01011a;
		public static final int scale = 0x7f010119;
	};
}
