/*
 * Builds a scripted screen sequence, attaches the load listener and queues it. Each
 * NodeOps.combine call takes the chain built so far plus one more step, and the chain continues
 * from its result. The first parallel group pulses a fade between 0 and .75 several times around
 * graphics 1485, loads layout 346 and shows its parts, and moves layer 1. The second group shows
 * two more parts and oscillates layer 16 before a full fade-out.
 */
package app.game;

public final class BonusScreenBuilder extends Effect {

	public BonusScreenBuilder(Context4 bonus) {
		super(bonus);
	}

	@Override
	public Effect build() {

		// Layer 16 is switched to mode 1 for the oscillation and back to 0 before the fade-out.
		// The trailing empty parallel group closes the sequence.
		sequence = 
			NodeOps.combine(
			NodeOps.combine(
			NodeOps.combine(
			NodeOps.combine(
			NodeOps.combine(
			  NodeOps.combine(
			  NodeOps.combine(
					LayerBuilder.create()
				   .beginParallel()
				   .push(fadeTo(4, 31710, 0f, .75f, 0.05f))
				   
				   	, showGraphic((byte) 2, (short) 1485, 1, 2, 0f, .78125f, easing))
				  , fadeTo(4, 31710, .75f, 0f, 0.05f))
				  .push(fadeTo(4, 31710, 0f, .75f, 0.05f))
 				
				  
				 , showGraphic((byte) 2, (short) 1485, 1, 2, 0f, .78125f, easing))
				 , fadeTo(4, 31710, .75f, 0f, 0.05f))
				 .push(fadeLayer(0, 0.4f))
				 .pushAction(loadLayout(346))
				 .push(showPart(346, 0, 9, 8, .5f))
				 
				 .push(showGraphic((byte) 2, (short) 1487, 1, 14, 0f, .859375f, easing))
				 .push(showGraphic((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0f, easing))
				 , moveLayer(1, 1, 960f, 320f))
			 .push(showGraphic((byte) 2, (short) 1486, 1, 2, 250f, 0.8984375f, easing))
			 .push(showGraphic((byte) 2, (short) 1432, 2, 2, 250f, 0.8984375f, easing))
			 .push(sweep(14, 2, 1, 0.016f, .096f, 1.0f, 0f))
			 
			  
			  , fadeTo(4, 31710, 0f, .75f, 0.05f))
			
			  .push(fadeTo(4, 31710, .75f, 0f, 0.05f))

			   .push(fadeLayer(1, 0.35f))
			   .end()	  
	  
	  
			 .beginParallel()
			 .push(showPart(346, 1, 11, 8, 0.5f))
			 .push(showPart(346, 2, 11, 8, 0.5f))
			 .push(setLayerMode(16, 1))
			 .push(oscillate(16, 2, 1, 0f, 0.032f, -0.30004883f, 0.30004883f))
			 .push(showGraphic((byte) 2, (short) 1475, 1, 16, 0f, .9375f, easing))
			 
			 , showGraphic((byte) 2, (short) 1420, 2, 16, 0f, .859375f, easing))
			 .push(setLayerMode(16, 0))
			 .push(fadeOutAll(0.4f))
			 .end()
			 .beginParallel()
			 .end();
	
		// The listener is attached before the sequence is enqueued. build returns this, so the
		// call can be chained.
		sequence.setListener(GameLoadTask.LISTENER);
		GameLoadTask.enqueue(this.sequence);
		return this;
	}

}
