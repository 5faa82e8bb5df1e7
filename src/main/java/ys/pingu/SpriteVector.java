package ys.pingu;

class SpriteVector {
	// helper class for sprite simulations
	public int x;
	public int y;
	public SpriteVector(int x,int y){
		this.x = x;
		this.y = y;
	}
	
	public SpriteVector add(SpriteVector a){
		return (new SpriteVector(this.x + a.x,this.y + a.y));
	}
	
	/**
	 * Uses only a and scale. This vector's own x and y take no part.
	 */
	public SpriteVector mul(SpriteVector a, int scale){
		// returns a multiplied by the scaling
		return (new SpriteVector(a.x * scale, a.y * scale));
	}
}
