package ys.pingu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SpriteBackground extends PinguSprite{
	
	// public vars
	public boolean valid;
	
	// private vars
	private static final int	ANCHOR_IMG		= Graphics.TOP|Graphics.LEFT;		// anchor for img drawing
	
	// image var
	private Image mountain 	= PinguMIDlet.loadImage("/mountain.png");
	private Image tree 		= PinguMIDlet.loadImage("/tree.png");
	private Image rock 		= PinguMIDlet.loadImage("/rock.png");
	private Image bg 		= PinguMIDlet.loadImage("/bg.png");

	public SpriteBackground(int X,int Y,int B){
		// constructor
		super(X,Y,B);
		if(mountain == null || tree == null || rock == null || bg == null){
			valid = false;
		}else{
			valid = true;
		}
	}
	
	public void init(){
		spriteInit();
	}
	
	public void draw(){
		accelerate(1);
		move(1);

		// STATE_SCOREACCEPT ends the jump. The background stays parked until setVelocity frees it again.
		if(PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT){
                   parked = true;
		}
		
		PinguCanvas.GC.drawImage(bg, 0, 0, ANCHOR_IMG);
		// Positions are scaled to a third before the offset, e.g. actPos_x 300 gives 99 + 90 =
		// 189. The bg image itself stays fixed at the origin.
		PinguCanvas.GC.drawImage(mountain, (actPos_x*333)/1000+90, (actPos_y+12), ANCHOR_IMG);
		PinguCanvas.GC.drawImage(tree, (actPos_x*333)/1000+55, (actPos_y+67), ANCHOR_IMG);
		PinguCanvas.GC.drawImage(rock, (actPos_x*333)/1000+58, (actPos_y+103), ANCHOR_IMG);

	}
	
	public void setVelocity(int v_x){
		// set the horizontal velocity to v_x and reverse it
		velocity_x = -1*v_x;
		parked = false;
	}
}
