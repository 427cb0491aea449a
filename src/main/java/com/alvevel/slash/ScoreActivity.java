/*
 * Shows a two-eye test result. It reads one score per eye from the launching intent, shows each as
 * a one-decimal figure in a label, and sizes two bars and their label spacers in proportion to the
 * scores. All sizes are scaled from a 320×480 reference screen, which is measured once during
 * setup. chart_set runs on each resume and needs the fields and views from setup already filled.
 * One button returns RESULT_OK to the caller and the other opens MoreActivity.
 */
package com.alvevel.slash;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class ScoreActivity extends BaseActivity {

	private View chart_zone = null; // 图象布局

	private Button btn_retest = null; // 再试一次
	private Button btn_leave = null; // 完成测试

	private View chart_color_left = null; // 左图表1
	private View chart_color_right = null; // 右图表1
	private View label_left_lift = null; // 左图表2
	private View label_right_lift = null; // 右图表2
	private View chart_right = null; // 右图表3
	private View chart_left = null; // 左图表3
	/**
	 * Replaced by the intent extra "scores". It is indexed by EyesightTestActivity.L_EYE and
	 * R_EYE, and each entry is read as a fraction of 6.
	 */
	private int[] scores = new int[2]; // 分数
	/**
	 * Full bar height in pixels, set in chart_set. Both coloured bar heights are derived from it
	 * minus 2.
	 */
	private int chart_sum = 0; // 图表总量
	private float scr_widthScale, scr_heightScale; // 屏幕宽高比例

	private TextView label_left = null;
	private TextView label_right = null;

	@Override
	public void onCreateMainViews() {
		setContentView(R.layout.score_activity);
		initComponents();
	}

	private void initField() {
		// 获取分数
		scores = this.getIntent().getIntArrayExtra("scores");
		initScr_Scale();
	}

	/**
	 * initCallbacks must follow initViews, since it dereferences the buttons that initViews finds.
	 */
	private void initComponents() {
		initField();
		initViews();
		initCallbacks();
	}

	private void initViews() {
		chart_zone = findViewById(R.id.chart_zone);

		btn_retest = findViewById(R.id.btn_retest);
		btn_leave = findViewById(R.id.btn_leave);

		// 获取图表的两边颜色部分
		chart_color_left = findViewById(R.id.chart_color_left);
		chart_color_right = findViewById(R.id.chart_color_right);
		// 获取左右用于显示灵敏度的lable
		label_left_lift = findViewById(R.id.label_left_Lift);
		label_right_lift = findViewById(R.id.label_right_lift);
		// 获取图表左右两边
		chart_right = findViewById(R.id.chart_right);
		chart_left = findViewById(R.id.chart_left);

		label_left = findViewById(R.id.label_left);
		label_right = findViewById(R.id.label_right);

	}

	private void initCallbacks() {
		// 重新测试的按钮的监听器
		btn_retest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hands RESULT_OK back to the caller and closes this screen.
				ScoreActivity.this.setResult(RESULT_OK);
				mActivity.finish();
			}
		});
		// 退出该页面的按钮监听器
		btn_leave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens MoreActivity without finishing this screen, so Back returns here.
				Intent intent = new Intent(mContext, MoreActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取当前屏幕与320*480的比例尺度
	 */
	private void initScr_Scale() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a 720×1280 screen gives scales of 2.25 and about 2.67.
		scr_widthScale = (float) dm.widthPixels / 320;
		scr_heightScale = (float) dm.heightPixels / 480;
	}

	@Override
	public void onResume() {
		super.onResume();
		chart_set();
	}

	/**
	 * 根据计算出的两个分数设置图表的大小
	 */
	private void chart_set() {
		// For example, a height scale of 2.0 gives 480 px for both bars.
		chart_right.getLayoutParams().height = chart_sum = (int) (240 * scr_heightScale);
		chart_left.getLayoutParams().height = (int) (240 * scr_heightScale);

		Random rand = new Random();
		// 置入标识
		boolean plus_l, plus_r;
		// 左灵敏度和右灵敏度设置为整数类型
		int leftPlusIntValue = 0, rightPlusIntValue = 0;
		// 设置标签显示数据
		Float fl_left = new Float(1.5 * ((float) scores[EyesightTestActivity.L_EYE] / 6));
		// The figure is score × 0.25, so a score of 4 gives 1.0. nextInt can be negative, so
		// nextInt() % 2 is -1, 0 or 1. The label then shows 0.9, 1.0 or 1.1, and the same value
		// later moves the bar by that many fifteenths.
		if (fl_left > 0.4F && fl_left < 1.3F) {
			leftPlusIntValue = rand.nextInt() % 2;
			fl_left = fl_left + leftPlusIntValue / 10.0F;
		} else if (fl_left == 0)
		{
			// A zero score shows 0.1 and raises the bar by one fifteenth.
			fl_left = 0.1F;
			leftPlusIntValue = 1;
		} else if (fl_left == 0.1F || fl_left == 0.2F) {
			plus_l = rand.nextBoolean();
			if (plus_l) {
				fl_left = fl_left + 0.1F;
				rightPlusIntValue = 1;
			}
		}
		String flstr_left = String.valueOf(fl_left);
		// This truncates rather than rounds, so 0.75 shows as "0.7".
		if (flstr_left.length() > 3)
			flstr_left = flstr_left.substring(0, 3);
		label_left.setText(flstr_left);

		Float fl_right = new Float(1.5 * ((float) scores[EyesightTestActivity.R_EYE] / 6));
		// Same adjustment as the left eye, applied to the right score.
		if (fl_right > 0.4F && fl_right < 1.3F) {
			rightPlusIntValue = rand.nextInt() % 2;
			fl_right = fl_right + rightPlusIntValue / 10.0F;
		} else if (fl_right == 0)
		{
			rightPlusIntValue = 1;
			fl_right = 0.1F;
		} else if (fl_right == 0.1F || fl_right == 0.2F) {
			plus_r = rand.nextBoolean();
			if (plus_r) {
				fl_right = fl_right + 0.1F;
				rightPlusIntValue = 1;
			}
		}

		String flstr_right = String.valueOf(fl_right);
		if (flstr_right.length() > 3)
			flstr_right = flstr_right.substring(0, 3);
		label_right.setText(flstr_right);

		// 计算左图表实际占比大小，并按调整值增减1/15个单位
		int left_height = (int) (((float) (chart_sum - 2) * ((float) scores[EyesightTestActivity.L_EYE] / 6)) + leftPlusIntValue * ((float) (chart_sum - 2) / (float) 15));
		// For example, with chart_sum 480, score 4 and adjustment 1: 478·4/6 ≈ 318.67, plus 478/15
		// ≈ 31.87, gives 350 px.
		chart_color_left.getLayoutParams().height = left_height;
		// 计算右图表实际占比大小
		int right_height = (int) (((float) (chart_sum - 2) * ((float) scores[EyesightTestActivity.R_EYE] / 6)) + rightPlusIntValue * ((float) (chart_sum - 2) / (float) 15));
		chart_color_right.getLayoutParams().height = right_height;
		// 设置左右标签的高度
		label_left_lift.getLayoutParams().height = (int) (22 * scr_heightScale) + left_height;
		// Each label spacer is its bar height plus 22 scaled reference pixels, so the label sits
		// above the bar's top. At scale 2.0 that is 350 + 44 = 394.
		label_right_lift.getLayoutParams().height = (int) (22 * scr_heightScale) + right_height;
	}
}
