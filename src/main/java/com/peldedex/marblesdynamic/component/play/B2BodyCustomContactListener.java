/*
 * Turns Box2D post-solve contact reports into flags and impulse values on each body's
 * B2BodyUserData, which Ball and other game objects later read and clear during their own updates.
 * The world calls postSolve for touching contacts after a solver step, and the other three
 * callbacks do nothing. Each collision pair is checked in both fixture orders, and only the user
 * data of the body type named first in the pair is written, so walls and blocks are never marked.
 */
package com.peldedex.marblesdynamic.component.play;

import android.util.Log;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.dynamics.contacts.Contact;

public class B2BodyCustomContactListener implements ContactListener {

	private static final String TAG = "B2BodyCustomContactListener";

	@Override
	public void beginContact(Contact contact) {
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		// Every body in the world must carry either null or a B2BodyUserData as user data; any
		// other type makes this cast throw ClassCastException.
		B2BodyUserData ud1 = (B2BodyUserData) contact.m_fixtureA.m_body.getUserData();
		B2BodyUserData ud2 = (B2BodyUserData) contact.m_fixtureB.m_body.getUserData();


		// strongest normal impulse of this contact
		float strongestImpulse = 0;
		// Keeps the largest normal impulse over the manifold points, starting from 0, so a contact
		// whose impulses are all zero reports 0; for impulses 120 and 340 the result is 340.
		for(int i=0; i<impulse.normalImpulses.length; i++) {
			if (strongestImpulse < impulse.normalImpulses[i]) {
				strongestImpulse = impulse.normalImpulses[i];
			}
		}
		// Bodies without user data are skipped after the impulse scan, and nothing is recorded for
		// either body.
		if (ud1 == null || ud2 == null) {
			return;
		}

		// collision of stricker and wall
		if (ud1.getBodyType() == B2BodyUserData.BODY_TYPE_STRICKER && ud2.getBodyType() == B2BodyUserData.BODY_TYPE_WALL) {
			// Flags are only ever set here, never cleared; the reader clears them after use. A
			// later contact in the same step overwrites the intensity, so the last one wins.
			ud1.isStrickerHittedWithWall = true;
			ud1.hitStrickerToWallIntensity = strongestImpulse;
		} else if (ud2.getBodyType() == B2BodyUserData.BODY_TYPE_STRICKER && ud1.getBodyType() == B2BodyUserData.BODY_TYPE_WALL) {
			ud2.isStrickerHittedWithWall = true;
			ud2.hitStrickerToWallIntensity = strongestImpulse;
		}

		// collision of ball and stricker
		if (ud1.getBodyType() == B2BodyUserData.BODY_TYPE_BALL && ud2.getBodyType() == B2BodyUserData.BODY_TYPE_STRICKER) {
			ud1.isBallHittedWithStricker = true;
			ud1.hitBallToStrickerIntensity = strongestImpulse;
			ud1.ballHitCount = true;
		} else if (ud2.getBodyType() == B2BodyUserData.BODY_TYPE_BALL && ud1.getBodyType() == B2BodyUserData.BODY_TYPE_STRICKER) {
			ud2.isBallHittedWithStricker = true;
			ud2.hitBallToStrickerIntensity = strongestImpulse;
			ud2.ballHitCount = true;
		}


		// collision of ball and ball
		if (ud1.getBodyType() == B2BodyUserData.BODY_TYPE_BALL && ud2.getBodyType() == B2BodyUserData.BODY_TYPE_BALL) {
			// When both bodies are balls only this first branch runs, so only fixture A's ball is
			// flagged for this contact.
			ud1.isBallHittedWithBall = true;
			ud1.hitBallToBallIntensity = strongestImpulse;
		} else if (ud2.getBodyType() == B2BodyUserData.BODY_TYPE_BALL && ud1.getBodyType() == B2BodyUserData.BODY_TYPE_BALL) {
			ud2.isBallHittedWithBall = true;
			ud2.hitBallToBallIntensity = strongestImpulse;
		}

		// collision of stricker and block
		if (ud1.getBodyType() == B2BodyUserData.BODY_TYPE_STRICKER && ud2.getBodyType() == B2BodyUserData.BODY_TYPE_BLOCK) {
			ud1.isStrickerHittedWithBlock = true;
			ud1.hitStrickerToBlockIntensity = strongestImpulse;
		} else if (ud2.getBodyType() == B2BodyUserData.BODY_TYPE_STRICKER && ud1.getBodyType() == B2BodyUserData.BODY_TYPE_BLOCK) {
			ud2.isStrickerHittedWithBlock = true;
			ud2.hitStrickerToBlockIntensity = strongestImpulse;
		}

		// collision of ball and block
		if (ud1.getBodyType() == B2BodyUserData.BODY_TYPE_BALL && ud2.getBodyType() == B2BodyUserData.BODY_TYPE_BLOCK) {
			// Ball-to-block contacts set only the flag; no intensity is stored for them.
			ud1.isBallHittedWithBlock = true;
			Log.d(TAG, "ud1.isBallHittedWithBlock  " + ud1.isBallHittedWithBlock);
		} else if (ud2.getBodyType() == B2BodyUserData.BODY_TYPE_BALL && ud1.getBodyType() == B2BodyUserData.BODY_TYPE_BLOCK) {
			ud2.isBallHittedWithBlock = true;
			Log.d(TAG, "ud2.isBallHittedWithBlock  " + ud2.isBallHittedWithBlock);
		}

	}
}
