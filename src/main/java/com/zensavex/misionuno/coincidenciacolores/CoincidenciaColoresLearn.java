package com.zensavex.misionuno.coincidenciacolores;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Aprende a jugar a Coincidencia de colores. Jugar abre CoincidenciaColoresGame; back vuelve a CoincidenciaColoresHome como hace el juego.
 */
public class CoincidenciaColoresLearn extends MisionUnoGameScreen {

	public CoincidenciaColoresLearn() {
		super(R.layout.coincidenciacoloreslearn, "MJ_JUEGO_COINCIDENCIA_COLORES_APRENDE", CoincidenciaColoresGame.class, null, CoincidenciaColoresHome.class);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setCoincidenciaColoresLearnDelegate();
	}
}
