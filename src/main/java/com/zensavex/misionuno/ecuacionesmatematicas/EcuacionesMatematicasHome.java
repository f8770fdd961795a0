/*
 * Sets up the shared mission-one start screen for the equations game, supplying its layout,
 * analytics screen name, game and learn screens, and user header delegate.
 */
package com.zensavex.misionuno.ecuacionesmatematicas;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Inicio del juego Ecuaciones matemáticas: Aprende abre EcuacionesMatematicasLearn y Jugar abre EcuacionesMatematicasGame.
 */
public class EcuacionesMatematicasHome extends MisionUnoGameScreen {

	public EcuacionesMatematicasHome() {
		// The null backClass makes the back button call onBackPressed rather than open a fixed
		// screen.
		super(R.layout.ecuacionesmatematicashome, "MJ_JUEGO_ECUACIONES_INICIO", EcuacionesMatematicasGame.class, EcuacionesMatematicasLearn.class, null);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setEcuacionesMatematicasHomeDelegate();
	}
}
