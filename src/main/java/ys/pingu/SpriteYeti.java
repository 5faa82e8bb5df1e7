package ys.pingu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SpriteYeti extends PinguSprite{
        // variables for yeti sprite animation and motion

        // public vars
        public static int YETIPOS = 0;
        public boolean valid;

        // private vars
        private static final int ANCHOR_IMG		= Graphics.TOP|Graphics.LEFT;		// anchor for img drawing
        private final int NUMFRAMES = 8;
        // image array
        private Image[] fr = new Image[NUMFRAMES];

        // accelerating phase control vars
        private boolean pitch = false;
        private int actFrame = 0;

        public SpriteYeti(int X,int Y,int B){
                super(X,Y,B);
                valid = true;		// assume valid
                // Init all the animation frame images
                for(int i = 0;i<NUMFRAMES;i++){
                        fr[i] = PinguMIDlet.loadImage("/yeti"+i+".png");
                        if(fr[i] == null){
                                valid = false;		// reset valid on error
                        }
                }
                init();
        }

        public void init(){
                spriteInit();
                actFrame = 0;
                YETIPOS = 0;
                pitch = false;
        }

        public void draw(){
                // in every draw cycle calculate pixel coordinates with the
                // velocity, the acceleration, and the time elapsed
                // since last call of that method
                accelerate(1);
                move(1);
                YETIPOS = actPos_x;
                // The states up to STATE_PINGUJUMPING pin the frame on every draw, so the pitch animation
                // only shows in later states.
                if(PinguCanvas.GAMESTATE == PinguCanvas.STATE_YETIWAITING){
                        // images for start screen
                        actFrame = 0;
                }else if(PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUJUMPING||PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUDANCING){
                        actFrame = 1;
                }else if(PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT){
                        // if the jump has ended and all linear motions are stopped
                        if( !SpritePingu.PITCH_FAILED ){
                            // Written on every STATE_SCOREACCEPT frame. The score is in tenths, e.g. YETIPOS
                            // 1234 shows as 123.4.
                            PinguCanvas.SCORE = YETIPOS;
                        }else{
                            PinguCanvas.SCORE = 0;
                        }
                        parked = true;
                }
                // Drawn at a third of actPos_x, offset by 76.
                PinguCanvas.GC.drawImage(fr[actFrame], (actPos_x*333)/1000 + 76, actPos_y, ANCHOR_IMG);
                // After hit, the frame advances one per draw and holds at 7, the last of the eight
                // images.
                if(pitch && actFrame < 7){
                        actFrame++;
                }
        }

        public void hit(){
                // react to a pingu hitting
                pitch = true;
        }

        public void setVelocity(int v_x){
                // set the horizontal velocity to v_x and reverse it
                velocity_x = -1*v_x;
                parked = false;
        }
}
