package com.zensavex.misionuno.secuencialogica;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Aprende a jugar a Secuencia lógica. Jugar abre SecuenciaLogicaGame; back vuelve a SecuenciaLogicaHome como hace el juego.
 */
public class SecuenciaLogicaLearn extends MisionUnoGameScreen {

	public SecuenciaLogicaLearn() {
		super(R.layout.secuencialogicalearn, "MJ_JUEGO_SECUENCIAS_LOGICAS_APRENDE", SecuenciaLogicaGame.class, null, SecuenciaLogicaHome.class);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setSecuenciaLogicaLearnDelegate();
	}
}
