/*
 * Base for moving sprites, holding integer position, velocity and acceleration. While a sprite is
 * not parked, accelerate adds acceleration to velocity, and move adds velocity / 1000 to position,
 * keeping y no further down than baseline. spriteInit parks the sprite and puts it back at the
 * origin given to the constructor.
 */
package ys.pingu;

class PinguSprite {

    protected int velocity_x = 0;
    protected int velocity_y = 0;

    protected int acceleration_x = 0;
    protected int acceleration_y = 0;

    protected int actPos_x = 0;
    protected int actPos_y = 0;

    protected boolean parked = true;
    protected int baseline;
    private int xOrg;
    private int yOrg;

    protected PinguSprite(int x, int y, int base) {
	xOrg = x;
	yOrg = y;
	baseline = base;
	spriteInit();
    }
	
    protected void spriteInit() {
	parked = true;

	velocity_x = 0;
	velocity_y = 0;

	acceleration_x = 0;
	acceleration_y = 0;

	actPos_x = xOrg;
	actPos_y = yOrg;
    }

    protected void move(int t) {
	if (!parked) {
	    // Velocity is in thousandths of a pixel per move, and the division truncates toward zero:
	    // 2500 moves 2 pixels, 999 moves none, -1500 moves -1.
	    actPos_x += (velocity_x / 1000);
	    actPos_y += (velocity_y / 1000);

	    // y grows downward, so baseline is the lowest point the sprite can reach.
	    if (actPos_y > baseline) {
		actPos_y = baseline;
	    }
	}
    }

    protected void accelerate(int t) {
	if (!parked) {
	    velocity_x += acceleration_x;
	    velocity_y += acceleration_y;
	}
    }
}
