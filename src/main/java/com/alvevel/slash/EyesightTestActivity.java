/*
 * Runs a letter test for one eye: a random letter is shown at a shrinking font size, a touch drops
 * down four choices, and the user picks the letter or admits it is too small. Answers update the
 * eye's entry in the scores array shared through ApplicationContext. Two flags, canTouch and
 * canAnswerClick, keep touches and answers in step with the drop-down and hang-up animations. When
 * the right-eye run ends it returns RESULT_OK to its caller; when the left-eye run ends it opens
 * ScoreActivity with both scores.
 */
package com.alvevel.slash;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Random;

/**
 * Tests one eye per launch, chosen by the "whichEye" extra with R_EYE as the default. Each correct
 * answer adds one to that eye's shared score and moves to the next, smaller font size. Two misses
 * in a row end the test.
 */
public class EyesightTestActivity extends BaseActivity
{
	/**
	 * Both constants double as indexes into the shared scores array.
	 */
	public static final int R_EYE = 0;
	public static final int L_EYE = 1;
	
	public static final String[] ALPHABET = 
	{
		"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", 
		"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
	};
		
	/**
	 * Sizes in test order; passing all six steps gives the top score of 6.
	 */
	public float[] FONT_SIZE = 
	{	30f, 15f, 13f, 10f, 7f, 5f	};
	
	private int curLetterIndex = 0;
	private Random rand = new Random();
	private TextView txt_letter = null;
	/**
	 * Holds four ALPHABET indexes, one per grid cell; -1 marks a slot not yet filled while choices
	 * are built.
	 */
	private int[] curChoices = new int[] {0,1,2,3};
	private View to_test_view = null;
	private View to_answer_view = null;
    private Button btn_tooSmall_to_see_clear = null;
    private GridView gridView = null;
    private GridAdapter adapter = null;
    private float scr_widthScale = 0;
    private float scr_heightScale = 0;
    private int curFontSizeIndex = 0;
    
    private boolean canTouch = true;
    /**
     * This is the array ApplicationContext returns, not a copy, so score changes here land in the
     * shared state.
     */
    private int[] scores = ApplicationContext.getInstance().getScores();
    private int whichEye = 0;
    private boolean isAccelerated = false;
    private boolean canAnswerClick = true;
    /**
     * Misses still allowed in the current streak; it is set back to 2 after each correct answer.
     */
    private int restCount = 2;
    
    @Override
	public void onCreateMainViews()
	{
    	setContentView(R.layout.eye_sight_test_activity);
    	
    	initComponents();
	}
		
    private void initComponents()
    {
    	whichEye = getIntent().getIntExtra("whichEye", R_EYE);
    	// A test taken again after back counts from zero and does not add to the last run's score.
    	scores[whichEye] = 0;
    	txt_letter = findViewById(R.id.txt_letter);
    	get_a_random_letter();
    	    
    	to_answer_view = findViewById(R.id.to_answer_view);
    	to_test_view = findViewById(R.id.to_test_view);
    	btn_tooSmall_to_see_clear = findViewById(R.id.btn_tooSmall_to_see_clear);
    	gridView = findViewById(R.id.girdView);
    	
    	initScr_Scale();
    	
    	if(whichEye == L_EYE)
    	{
    		// For the left eye the answer panel's left padding moves to its right side, and the
    		// button's padding and gravity flip to the left, mirroring the right-eye layout.
    		to_answer_view.setPadding(0, 0, to_answer_view.getPaddingLeft(), 0);
    		
    		btn_tooSmall_to_see_clear.setPadding(btn_tooSmall_to_see_clear.getPaddingRight(), 0, 0, 0);
    		btn_tooSmall_to_see_clear.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    	}
    	
    	initCallbacks();    	
    }	    
    
    private void get_a_random_letter()
    {
    	System.out.println("get letter 1");
    	// After the last size is passed there is nothing to show, so the letter stays as it was.
    	if(curFontSizeIndex == FONT_SIZE.length)
    	{
    		return;
    	}
    	System.out.println("get letter 2");
    	// The >>> 1 clears the sign bit so the remainder is never negative; for example nextInt()
    	// of -5 shifts to 2147483645, and % 26 gives 21.
    	curLetterIndex = (rand.nextInt() >>> 1) % ALPHABET.length;
    	txt_letter.setText(ALPHABET[curLetterIndex]);
    	txt_letter.setTextSize(FONT_SIZE[curFontSizeIndex]);
    }
    
    private void initScr_Scale()
    {
    	DisplayMetrics dm = new DisplayMetrics();	
    	getWindowManager().getDefaultDisplay().getMetrics(dm); 
    	// Scales against a 320 by 480 layout; a 640 by 960 screen gives 2.0 on both axes, making
    	// each grid cell 268 pixels square.
    	scr_widthScale = dm.widthPixels / 320f;
    	scr_heightScale = dm.heightPixels / 480f;
    }
    
    private void initCallbacks()
    {    	
    	adapter = new GridAdapter();
    	gridView.setAdapter(adapter);
    	
    	to_test_view.setOnTouchListener(new View.OnTouchListener()
		{	
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{				
				// canTouch stays false while the choices are shown and becomes true again only
				// when the hang-up animation ends. This stops a second touch from reshuffling the
				// choices mid-answer.
				if(!canTouch) return false;				
				updateChoices();
				dropDownChoices();
				return true;
			}
		});
    	
    	btn_tooSmall_to_see_clear.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				checkAnswer("");
			}
		});
    }   
    
    private void dropDownChoices()
    {
    	// Blocks new touches until hangUpChoices ends; the too-small button slides in from the
    	// side of the eye being tested.
    	canTouch = false;
    	to_answer_view.setVisibility(View.VISIBLE);
		btn_tooSmall_to_see_clear.startAnimation(whichEye == R_EYE ? slideInFromRightAnimation(isAccelerated) : slideInFromLeftAnimation(isAccelerated));
		gridView.startAnimation(dropDownAnimation(isAccelerated));
		gridView.getAnimation().setAnimationListener(new Animation.AnimationListener()
		{	
			@Override
			public void onAnimationStart(Animation animation)
			{
				canAnswerClick = false;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{			
				;
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Choices accept answers only once they have landed, and the test letter stays
				// hidden while they are on screen.
				canAnswerClick = true;
				txt_letter.setVisibility(View.GONE);
			}
		});
    }
    
    private void hangUpChoices()
    {
    	btn_tooSmall_to_see_clear.startAnimation(whichEye == R_EYE ? slideOutRightAnimation(isAccelerated) : slideOutLeftAnimation(isAccelerated));
		gridView.startAnimation(hangUpAnimation(isAccelerated));
		gridView.getAnimation().setAnimationListener(new Animation.AnimationListener()
		{	
			@Override
			public void onAnimationStart(Animation animation)
			{
				canAnswerClick = false;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{			
				;
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Returns the screen to the letter-only state and reopens it to touches for the
				// next letter, which checkAnswer has already set.
				canAnswerClick = true;
				to_answer_view.setVisibility(View.GONE);
				txt_letter.setVisibility(View.VISIBLE);
				canTouch = true;
			}
		});
    }
    
    private void updateChoices()
	{
    	for (int i=0;i<curChoices.length;i++) 
    	{
    		curChoices[i]=-1;
    	}
    	// Puts the correct letter in one random slot of four, leaving the other three -1 slots for
    	// initOther3LetterRandom.
    	int curLetterPosInChoices = (rand.nextInt() >>> 1) % curChoices.length;
    	curChoices[curLetterPosInChoices] = curLetterIndex;
    	initOther3LetterRandom(curChoices);
    	
    	adapter.notifyDataSetChanged();
	}
    
    /**
     * Each call draws one letter index and draws again by recursion if that index is already among
     * the choices. It then writes the index to the first -1 slot and recurses for the next one,
     * and the chain stops when no -1 slot remains.
     */
    private void initOther3LetterRandom(int[] choices)
    {    
    	int randNum = (rand.nextInt() >>> 1) % ALPHABET.length;
    	for (int i = 0; i < choices.length; i++) 
    	{
			if (choices[i]==randNum) 
			{
				initOther3LetterRandom(choices);
			}
		}
    	for (int i = 0; i < choices.length; i++) 
    	{			
			if (choices[i]==-1)
			{
				choices[i] = randNum;				
				initOther3LetterRandom(choices);
				break;
			}else if(i==choices.length-1){
				break;
			}
		}    
    }
    
    private void checkAnswer(String selectLetter)
    {
    	// Answers are ignored while the choices are animating, and once the test has ended, as
    	// back from the score screen leaves the last choices shown.
    	if(!canAnswerClick || restCount <= 0 || curFontSizeIndex == FONT_SIZE.length) return;    	
    	// The too-small button passes an empty string, which matches no letter and so counts as a
    	// miss.
    	if(selectLetter.equals(ALPHABET[curLetterIndex]))
    	{
    		scores[whichEye] ++;
    		curFontSizeIndex ++;
    		restCount = 2;
    		// Past the sixth size the run is over, so the result step follows instead of another
    		// letter.
    		if(curFontSizeIndex < FONT_SIZE.length){
    			hangUpChoices();
    			get_a_random_letter();
    		}else{
    			handleJumpActivity();
    		}
    	}else{
    		hangUpChoices();
    		// Example: a miss takes restCount from 2 to 1 and shows a new letter; a second miss
    		// straight after takes it to 0 and ends the run.
    		if(--restCount <= 0) {
    			handleJumpActivity();
    		}else{
    			get_a_random_letter();
    		}
    	}    	
    }
    
    private void handleJumpActivity()
    {   
		if(whichEye == L_EYE)
		{
			Intent intent = new Intent(mContext, ScoreActivity.class);
			intent.putExtra("scores", scores);	
			startActivityForResult(intent, 1002);
		}else if(whichEye == R_EYE){
			setResult(RESULT_OK);
			mActivity.finish();
		}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// When ScoreActivity returns RESULT_OK, this screen reports result 1 to its own caller and
    	// closes.
    	if(requestCode == 1002 && resultCode == RESULT_OK )
    	{		
    		setResult(1);
    		finish();
    	}
    }
    
    private class GridAdapter extends BaseAdapter
    {
    	@Override
		public int getCount()
		{
			return curChoices.length;
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
    	
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			if(convertView == null)
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.grid_view_item, null);
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						(int)(134f * scr_widthScale),
						(int)(134f * scr_heightScale)
				));
				holder.txt_grid_letter = convertView.findViewById(R.id.txt_grid_letter);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			// The click listener is set on every bind, so a recycled cell answers with the letter
			// it now shows.
			final String letter = ALPHABET[curChoices[position]];
			holder.txt_grid_letter.setText(letter);
			
			convertView.setOnClickListener(new View.OnClickListener()
			{				
				@Override
				public void onClick(View v)
				{
					checkAnswer(letter);
				}
			});			
			
			return convertView;
		}
    }
    
    static class ViewHolder
    {
    	TextView txt_grid_letter;    	
    }
}
