package com.zensavex.misionuno.secuencialogica;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Inicio del juego Secuencia lógica: Aprende abre SecuenciaLogicaLearn y Jugar abre SecuenciaLogicaGame.
 */
public class SecuenciaLogicaHome extends MisionUnoGameScreen {

	public SecuenciaLogicaHome() {
		super(R.layout.secuencialogicahome, "MJ_JUEGO_SECUENCIAS_LOGICAS_INICIO", SecuenciaLogicaGame.class, SecuenciaLogicaLearn.class, null);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setSecuenciaLogicaHomeDelegate();
	}
}
