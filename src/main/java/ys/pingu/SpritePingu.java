package ys.pingu;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * PITCH_FAILED, ON_EDGE and LANDING_POSX are static, shared with other sprites and reset by init.
 */
class SpritePingu extends PinguSprite{
	// sprite for drawing pingu in all his motions
	
	// public vars
	public static boolean PITCH_FAILED = true;
	public static boolean ON_EDGE = false;
	public static int LANDING_POSX = 0;
	public boolean valid = false;
	
	// private vars
	private static final int	ANCHOR_IMG				= Graphics.TOP|Graphics.LEFT;		// anchor for img drawing
	
	// constants
	private final int PINGU_STICK	= 0;
	private final int PINGU_SLIDE	= 1;
	private final int PINGU_FLY		= 2;
	
	// control vars
	private boolean		hitCountActive	= false;			// hitCount enable flag
	private int			hitCount		= 0;				// hitCount for pingu pitching motion after hit
	private int			movingMode		= PINGU_FLY;		// controle flag which pinguSprite should be used for drawing, initialized in fly mode
	private int			actJump			= 0;				// actAnimation cycle for jump Animation
	private int			actStick		= 0;				// actAnimation frame for stick Animation
	private int			actDance		= 0;				// actDance for dance Animation
	
	// image vars
	private Image dance0	= null;
	private Image dance1	= null;
	private Image dance2	= null;
	private Image dance3	= null;
	private Image dance4	= null;
	private Image jump		= null;
	private Image fly0		= null;
	private Image flyuplow	= null;
	private Image flyupnorm	= null;
	private Image flyuphigh	= null;
	private Image flydownlow	= null;
	private Image flydownnorm	= null;
	private Image flydownhigh	= null;
	private Image[] stick	= new Image[2];
	
	// image control vars
	private boolean onEdge		= false;						// control var for one time setting of the ON_EDGE bool var
	private Random rand 		= new Random(System.currentTimeMillis());
	private int[] bounceTrack	= new int[20];
	private int actBounceTrack	= -1;
	
	// image animation vars
	private int shadowColor = 0;
	
	public SpritePingu(int X,int Y,int B){
		// constructor
		super(X,Y,B);
		dance0 = PinguMIDlet.loadImage("/dance0.png");
		dance1 = PinguMIDlet.loadImage("/dance1.png");
		dance2 = PinguMIDlet.loadImage("/dance2.png");
		dance3 = PinguMIDlet.loadImage("/dance3.png");
		dance4 = PinguMIDlet.loadImage("/dance4.png");
		jump = PinguMIDlet.loadImage("/jump.png");
		stick[0] = PinguMIDlet.loadImage("/stick0.png");
		stick[1] = PinguMIDlet.loadImage("/stick1.png");
		fly0 = PinguMIDlet.loadImage("/fly0.png");
		flyuplow = PinguMIDlet.loadImage("/flyuplow.png");
		flyupnorm = PinguMIDlet.loadImage("/flyupnorm.png");
		flyuphigh = PinguMIDlet.loadImage("/flyuphigh.png");
		flydownlow = PinguMIDlet.loadImage("/flydownlow.png");
		flydownnorm = PinguMIDlet.loadImage("/flydownnorm.png");
		flydownhigh = PinguMIDlet.loadImage("/flydownhigh.png");
		if( dance0 == null || dance1 == null || dance2 == null || dance3 == null || dance4 == null || 
			jump == null || stick[0] == null || stick[1] == null || 
			fly0 == null || flyuplow == null || flyupnorm == null || flyuphigh == null || flydownlow == null || flydownnorm == null || flydownhigh == null
		 ){
			valid = false;		// not all images are loaded, so object is invalid
		}else{
			valid = true;		// all images are loaded, so oject is valid
		}
		init();		// inits all basic class variables
	}
	
	/**
	 * Resetting the statics here restarts the jump for every sprite that reads them.
	 */
	public void init(){
		spriteInit();
		LANDING_POSX = 0;
        PITCH_FAILED = true;
        ON_EDGE = false;
		onEdge = false;
		actStick = 0;
		actJump = 0;
		actDance = 0;
		movingMode = PINGU_FLY;
		hitCount = 0;
		hitCountActive = false;
		actBounceTrack = -1;
	}
	
	public void draw(){
		// in every draw cycle calculate pixel coordinates with the 
		// velocity, the acceleration, and the time elapsed 
	        // since last call of that method
		accelerate(1);
		move(1);
		// hit only arms a counter. The pitch is judged on the fourth draw after hit, once hitCount
		// has reached 3.
		if(hitCountActive){
                    if(hitCount < 3){
                        hitCount++;
                    }else{
			hitCountActive = false;
			// The window holds for actPos_y 49 to 87 inclusive. Outside it PITCH_FAILED stays true
			// and pingu just lands.
			if(actPos_y+17 > 65 && actPos_y+17 < 105){
                            // hit was placed correct
                            velocity_x = (-1*(((rand.nextInt()%16) - 8 + actPos_y+17)*652));	// add a random value to the pitch angle
                            velocity_y = -42054 - (velocity_x/2);			// add a random value to the pitch height
                            acceleration_y = 910;
                            PITCH_FAILED = false;
			}
                    }
		}
		// Clamping keeps pingu on screen and the world moves instead. ON_EDGE is raised once per
		// init and cleared by PinguSprites.draw.
		if((!parked) && (actPos_x<75)){
                    // pingu has reached left border
                    // force the pingu to stay in the middle
                    actPos_x = 75;
                    if(!onEdge){
                        ON_EDGE = true;
                        onEdge = true;
                        PinguCanvas.GAMESTATE = PinguCanvas.STATE_PINGUFLYING;
                    }
		}
		// STATE_YETIWAITING shows only the idle image, and no flight logic runs.
		if(PinguCanvas.GAMESTATE == PinguCanvas.STATE_YETIWAITING){
			PinguCanvas.GC.drawImage(dance0, actPos_x, actPos_y, ANCHOR_IMG);
			return;
		}else if(PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUDANCING){
			// dance before first jump
			if(actDance < 15){
				// Fifteen dance frames: dance0 on even frames up to 12, dance1 and dance2
				// alternating on odd ones, then dance3 and dance4.
				if(actDance == 0 || actDance == 2 || actDance == 4 || actDance == 6 || actDance == 8 || actDance == 10 || actDance == 12){
                                    PinguCanvas.GC.drawImage(dance0, actPos_x, actPos_y, ANCHOR_IMG);
				}
				if(actDance == 1 || actDance == 5 || actDance == 9){
                                    PinguCanvas.GC.drawImage(dance1, actPos_x, actPos_y, ANCHOR_IMG);
				}
				if(actDance == 3 || actDance == 7 || actDance == 11){
                                    PinguCanvas.GC.drawImage(dance2, actPos_x, actPos_y, ANCHOR_IMG);
				}
				if(actDance == 13){
                                    PinguCanvas.GC.drawImage(dance3, actPos_x, actPos_y, ANCHOR_IMG);
				}
				if(actDance == 14){
                                    PinguCanvas.GC.drawImage(dance4, actPos_x, actPos_y, ANCHOR_IMG);
				}
				actDance++;
				return;
			}else{
                            // There is no return here, so this same draw continues into STATE_PINGUJUMPING.
                            PinguCanvas.GAMESTATE = PinguCanvas.STATE_PINGUJUMPING;
			}
		}
		// parked still holds only for an unpitched pingu, which then starts falling from rest.
		if(PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUJUMPING){
			if(parked){				// only applys to unpitched pingu
				velocity_y = 1000;
				acceleration_y = 500;
				parked = false;
			}
		}
		drawFly();
	}
        
	public void drawFly(){
		if(PITCH_FAILED){
			// pitch has not been executed yet, so show the pingu jumping
			if(actPos_y < baseline){
                            // the pitch is still in the air
                            PinguCanvas.GC.drawImage(jump, actPos_x, actPos_y, ANCHOR_IMG);
                            return;
			}else{
                            movingMode = PINGU_STICK;
                        }
		}else{
			// Ends the jump as a miss when the yeti is over 1630 units ahead and pingu touches
			// ground before any bounce.
			if(((SpriteYeti.YETIPOS - actPos_x) > 1630) && (actPos_y >= baseline) && (actBounceTrack == -1)){
				// pingu missed yeti without any bounce to be correct
				velocity_x = 0;
				velocity_y = 0;
				parked = true;
				movingMode = PINGU_STICK;
			}else{
				if((actPos_y >= baseline) && (movingMode == PINGU_FLY)){
					// pingu dropped and now should bounce on the ground
					velocity_x = (velocity_x*8)/10;						// on bounce lose 20% horizontal
					velocity_y = (velocity_y*-5)/10;					// on bounce lose 50% vertical
					actPos_y = baseline;
					// Bounces fill bounceTrack[0..5], and the seventh ground contact switches to
					// sliding. The index therefore never nears 20.
					if(actBounceTrack > 4){					// next bounce ends jump
						movingMode = PINGU_SLIDE;
						velocity_y = 0;
						parked = true;
					}else{								// bounce on ground
						if(actBounceTrack < 20){				// ensure overflow safe array acces for bounceTrack List
							actBounceTrack++;
						}
						// Stored as YETIPOS plus x so the mark can be placed relative to later
						// positions.
						bounceTrack[actBounceTrack] = SpriteYeti.YETIPOS + actPos_x;
					}
				}
			}
		}
		
		// stick[0] shows for one frame. Every later frame shows stick[1], records the landing and
		// sets STATE_SCOREACCEPT.
		if(movingMode == PINGU_STICK){
			velocity_x = 0;
			velocity_y = 0;
			parked = true;
			PinguCanvas.GC.drawImage(stick[actStick], actPos_x, actPos_y, ANCHOR_IMG);
			if(actStick == 0){
				actStick++;
			}else{
				LANDING_POSX = actPos_x;
				PinguCanvas.GAMESTATE = PinguCanvas.STATE_SCOREACCEPT;
			}
			return;
		}
		
                
                // draw bounce tracks
                if(actBounceTrack >= 0){
                    for(int i = 0; i <= actBounceTrack;i++){
                        PinguCanvas.GC.setColor(12632256);
                        // A mark sits a third of the growth in YETIPOS plus x since its bounce to
                        // pingu's right, e.g. growth 300 gives 99 pixels.
                        PinguCanvas.GC.fillArc(actPos_x+(((SpriteYeti.YETIPOS + actPos_x - bounceTrack[i])*333)/1000), baseline+12, 40, 4, 0, 360);
                        PinguCanvas.GC.setColor(6316128);
                        PinguCanvas.GC.fillArc(actPos_x+(((SpriteYeti.YETIPOS + actPos_x - bounceTrack[i])*333)/1000), baseline+12, 20, 4, 0, 360);
                    }
                }
		if(movingMode == PINGU_FLY){
                    // draw shadow
                    shadowColor = 255-(actPos_y % 255)-70;
                    if(shadowColor < 0){
                        shadowColor = -1*shadowColor;
                    }
                    if(shadowColor > 255){
                        shadowColor = 255;
                    }
                    if(shadowColor < 0){
                        shadowColor = 0;
                    }
                    PinguCanvas.GC.setColor(shadowColor, shadowColor, shadowColor);
                    PinguCanvas.GC.fillArc(actPos_x+3, baseline+10, 30, 7, 0, 360);
                    shadowColor -= 40;
                    if(shadowColor < 0){
                        shadowColor = 0;
                    }
                    if(shadowColor > 255){
                        shadowColor = 255;
                    }
                    PinguCanvas.GC.setColor(shadowColor, shadowColor, shadowColor);
                    PinguCanvas.GC.fillArc(actPos_x+8, baseline+11, 20, 4, 0, 360);
                    PinguCanvas.GC.setColor(0);

                    // draw pingu
                    if(actBounceTrack >=0){
                        PinguCanvas.GC.drawImage(fly0, actPos_x, actPos_y, ANCHOR_IMG);
                    }else if(velocity_y > 0){
			if(velocity_y<4564){
                            PinguCanvas.GC.drawImage(fly0, actPos_x, actPos_y, ANCHOR_IMG);
                        }else if(velocity_y<(2*4564)){
                            PinguCanvas.GC.drawImage(flydownlow, actPos_x, actPos_y, ANCHOR_IMG);
			}else if(velocity_y<(3*4564)){
                            PinguCanvas.GC.drawImage(flydownnorm, actPos_x, actPos_y, ANCHOR_IMG);
			}else{
                            PinguCanvas.GC.drawImage(flydownhigh, actPos_x, actPos_y, ANCHOR_IMG);
			}
                    }else{
			if(velocity_y> -4564){
                            PinguCanvas.GC.drawImage(fly0, actPos_x, actPos_y, ANCHOR_IMG);
			}else if(velocity_y> -(2*4564)){
                            PinguCanvas.GC.drawImage(flyuplow, actPos_x, actPos_y, ANCHOR_IMG);
			}else if(velocity_y> -(3*4564)){
                            PinguCanvas.GC.drawImage(flyupnorm, actPos_x, actPos_y, ANCHOR_IMG);
			}else{
                            PinguCanvas.GC.drawImage(flyuphigh, actPos_x, actPos_y, ANCHOR_IMG);
			}
                    }
		}
		if(movingMode == PINGU_SLIDE){
                    // Zeroing velocity_x makes the check below end the jump in this same frame.
                    velocity_x = 0;
                    PinguCanvas.GC.setColor(12632256);
                    PinguCanvas.GC.fillArc(actPos_x-18, baseline+12, 72, 7, 270, 180);
                    PinguCanvas.GC.setColor(3487029);
                    PinguCanvas.GC.fillArc(actPos_x+3, baseline+10, 30, 7, 0, 360);
                    PinguCanvas.GC.setColor(0);
                    PinguCanvas.GC.drawImage(fly0, actPos_x, actPos_y, ANCHOR_IMG);
		}
		
		// Any mode that gets here with no horizontal speed ends the jump. Integer bouncing can
		// decay velocity_x to 0, e.g. 1*8/10.
		if(velocity_x == 0){
                    // pingu stops moving in horizontal direction
                    velocity_y = 0;
                    parked = true;
                    LANDING_POSX = actPos_x;
                    PinguCanvas.GAMESTATE = PinguCanvas.STATE_SCOREACCEPT;
		}
	}
	
	public void hit(){
		// react to hit jump
                hitCountActive = true;
                hitCount = 0;
	}
	
	/**
	 * Handed to the other sprites, which negate it.
	 */
	public int getVelocity_X(){
		// returns the actual horizontal velocity
		return velocity_x;
	}
}
