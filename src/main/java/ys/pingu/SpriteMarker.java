package ys.pingu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * type is a bit set: TYPEMARKER or TYPESCORE, plus one POS bit for markers, e.g. TYPEMARKER|POS1 =
 * 33.
 */
class SpriteMarker extends PinguSprite{
	
	// public vars
    public boolean valid;
    // Type Definitions
    public static final int TYPEMARKER	= 1;
    public static final int TYPESCORE	= 2;
    public static final int POS0			= 16;
    public static final int POS1			= 32;
    public static final int POS2			= 64;
	
	// private vars
	private static final int	ANCHOR_IMG	= Graphics.TOP|Graphics.LEFT;
	private static final int	ANCHOR_TXT	= Graphics.TOP|Graphics.HCENTER;
	
	// image var
	private static Image 	fr				= null; // only one image for all POS Markers without any modificaton possible
	
	// control vars
	private int type;
	private int lengthValue;
	
	public SpriteMarker(int type,int X,int Y,int B){
		// constructor
		super(X,Y,B);
		this.type = type;
		// The image is static and shared. A failed load leaves it null, so each new marker tries
		// again.
		if(fr == null){
			fr = PinguMIDlet.loadImage("/marker.png");			// shared image is loaded only once
		}
		if(fr == null) {
			valid = false;
		}else{
			valid = true;
		}
		init();		// inits all basic class variables
	}
	
	public void init(){
		spriteInit();
	}
	
	public void draw(){
		// in every draw cycle calculate pixel coordinates with the 
		// velocity, the acceleration, and the time elapsed 
	        // since last call of that method
		if(((type & TYPESCORE) == TYPESCORE) || ((type & (TYPEMARKER|POS0)) == (TYPEMARKER|POS0))){
			accelerate(1);
			move(1);
		}
		if((type & TYPEMARKER)==TYPEMARKER){
			if(((type & POS1) == POS1)||((type & POS2) == POS2)){
				if(!parked){
					// if yeti moving, marker stays at the original position
					if(((actPos_x*333)/1000)>PinguCanvas.IMAGE_WIDTH){		// breakmarker hits right border
						// stop sticking to the yeti if the yeti leaves
						// to the left side first 
						lengthValue+=1000;
					}
				}
				if(!parked){
					// lengthMarker moves in a fix range against the yeti
					// to display the actual length of the yeti
                                    actPos_x = (SpriteYeti.YETIPOS-lengthValue)+99;	// mark root peak of length display in the middle of the yeti
				}
			}
			if(PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT){
                            // if the jump has ended and all linear motions are stopped
                            velocity_x = 0;
                            velocity_y = 0;
                            parked = true;
			}
			if((type & POS0)==POS0){
                            PinguCanvas.GC.drawImage(fr,(actPos_x*333)/1000,     actPos_y , ANCHOR_IMG);
                            // Scores are kept in tenths, so 1234 prints as " 123.4 ".
                            PinguCanvas.GC.drawString(" "+(PinguCanvas.HIGHSCORE/10)+"."+(PinguCanvas.HIGHSCORE%10)+" ",(actPos_x*333)/1000+36, actPos_y+7, ANCHOR_TXT);
			}
			if(((type & POS1)==POS1)||((type & POS2)==POS2)){
                            PinguCanvas.GC.drawImage(fr,(actPos_x*333)/1000+25,     actPos_y , ANCHOR_IMG);
                            // Shown in tens, e.g. lengthValue 1000 prints " 100 ".
                            PinguCanvas.GC.drawString(" "+(lengthValue/10)+" ",(actPos_x*333)/1000+36+25, actPos_y+7, ANCHOR_TXT);
			}
		}else{
			if((type & TYPESCORE)==TYPESCORE){
				if(PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT){
					// Clearing parked makes this reset run once per STATE_SCOREACCEPT. Unlike the other
					// markers, this one is drawn unscaled.
					if(parked){			// draw scoringMarker bouncing on the screenborder
                                            // The text is centred 36 pixels right of the image, so
                                            // this centres the label on the landing x.
                                            actPos_x = SpritePingu.LANDING_POSX-36;
                                            actPos_y = 0;
                                            velocity_x = 0;
                                            velocity_y = 1000;
                                            acceleration_y = 750;
                                            parked = false;
					}
                                        PinguCanvas.GC.drawImage(fr,actPos_x,     actPos_y , ANCHOR_IMG);
                                        PinguCanvas.GC.drawString(" "+((PinguCanvas.SCORE)/10)+"."+((PinguCanvas.SCORE)%10)+" ",     actPos_x+36, actPos_y+7, ANCHOR_TXT);
				}
			}
		}
		
	}
	
	public void setVelocity(int v_x){
		// set the horizontal velocity to v_x and reverse it
		velocity_x = -1*v_x;
		// Only this method sets the starting lengthValue: 500 for POS1 and 1000 for POS2.
		if((type & (TYPEMARKER|POS1))==(TYPEMARKER|POS1)){
			// if a Marker gets started with velocity at POS1 the Yeti was too fast so the marker is directly
			// set to the maximum length
                    actPos_x = SpriteYeti.YETIPOS-500+99;				// center the length marker
                    lengthValue = 500;
		}else if(((type & (TYPEMARKER|POS2))==(TYPEMARKER|POS2))){
                    actPos_x = SpriteYeti.YETIPOS-1000+99;				// center the length marker
                    lengthValue = 1000;
		}
		parked = false;
	}
}
