package ys.pingu;

/**
 * Owns every sprite and fixes their paint order. Nothing is initialised or drawn unless every
 * sprite loaded all of its images.
 */
public class PinguSprites {
	// containerclass for containing and managing all used sprites
	
	// Control Vars
	private boolean valid = false;
	private boolean hitable = false;
	
	// Sprite array and objects
	private SpriteYeti yeti		= new SpriteYeti(0,70,120);
	private SpritePingu pingu	= new SpritePingu(123,1,120);
	private SpriteMarker marker0 = new SpriteMarker(SpriteMarker.TYPEMARKER|SpriteMarker.POS0,0,100,120);
	private SpriteMarker marker1 = new SpriteMarker(SpriteMarker.TYPEMARKER|SpriteMarker.POS1,-300,100,120);
	private SpriteMarker marker2 = new SpriteMarker(SpriteMarker.TYPEMARKER|SpriteMarker.POS2,-300,100,120);
	private SpriteMarker scoremarker = new SpriteMarker(SpriteMarker.TYPESCORE,0,0,100);
	private SpriteBackground bg = new SpriteBackground(0,0,0);
	
	public PinguSprites(){
		// Constructor
		if(yeti.valid && pingu.valid && marker0.valid && marker1.valid && marker2.valid && scoremarker.valid && bg.valid){
			valid = true;	
		}
		init();
	}
	
	/**
	 * Also used to restart. It resets each sprite, including the statics in SpritePingu and
	 * SpriteYeti that other sprites read.
	 */
	public void init(){
		if(valid){
			// only inits if all sprites were loaded succesfully
			// inits all sprites
			bg.init();
			yeti.init();
			marker0.init();
			marker1.init();
			marker2.init();
			pingu.init();
			scoremarker.init();
		}
	}
	
	public void setHitable(){
		// enables hitable marker
		hitable = true;
	}
	
	public void hit(){
		// all Sprites affected by a hit are checked here
		// a hit is valid as long as this flag is not
		// reset by an other valid hit
		if(valid && hitable){
			// Cleared first so that repeated hits count only once until setHitable is called
			// again.
			hitable = false;
			pingu.hit();
			yeti.hit();
		}
	}
	
	public void draw(){
		// draws all Sprites if fully valid
		if(valid){
			// ON_EDGE is raised inside pingu.draw, which runs last, so the velocity takes effect
			// on the next frame. Each receiver negates it, so the scene moves against pingu.
			if(SpritePingu.ON_EDGE){
				// if pingu hits the edge the edge is marked and  
				// linear velocity is reversed, so that everything 
				// moves with the whole screen. only do this once
				yeti		.setVelocity(pingu.getVelocity_X());
				marker0 	.setVelocity(pingu.getVelocity_X());
				marker1 	.setVelocity(pingu.getVelocity_X());
				marker2 	.setVelocity(pingu.getVelocity_X());
				bg			.setVelocity(pingu.getVelocity_X());
				SpritePingu.ON_EDGE = false;
			}
			// Background is painted first and pingu last, on top. Markers draw before the yeti and
			// read last frame's YETIPOS, while pingu reads this frame's.
			bg		.draw();
			marker0	.draw();
			marker1	.draw();
			marker2	.draw();
			yeti	.draw();
			scoremarker.draw();
			pingu	.draw();
		}
	}
	
	public boolean isValid(){
		// returns true if all Sprites were loaded with valid Values
		return valid;	
	}
	
}
