package com.zensavex.misionuno.coincidenciacolores;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Inicio del juego Coincidencia de colores: Aprende abre CoincidenciaColoresLearn y Jugar abre CoincidenciaColoresGame.
 */
public class CoincidenciaColoresHome extends MisionUnoGameScreen {

	public CoincidenciaColoresHome() {
		super(R.layout.coincidenciacoloreshome, "MJ_JUEGO_COINCIDENCIA_COLORES_INICIO", CoincidenciaColoresGame.class, CoincidenciaColoresLearn.class, null);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setCoincidenciaColoresHomeDelegate();
	}
}
