package com.zensavex.misionuno.memoriasecuencia;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Inicio del juego Memoria de imagen y color: Aprende abre MemoriaSecuenciaLearn y Jugar abre MemoriaSecuenciaGame.
 */
public class MemoriaSecuenciaHome extends MisionUnoGameScreen {

	public MemoriaSecuenciaHome() {
		super(R.layout.memoriasecuenciahome, "MJ_JUEGO_SECUENCIAS_IMAGCOLOR_INICIO", MemoriaSecuenciaGame.class, MemoriaSecuenciaLearn.class, null);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setMemoriaSecuenciaHomeDelegate();
	}
}
