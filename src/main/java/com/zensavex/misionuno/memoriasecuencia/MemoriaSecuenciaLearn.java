package com.zensavex.misionuno.memoriasecuencia;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Aprende a jugar a Memoria de imagen y color. Jugar abre MemoriaSecuenciaGame; back vuelve a MemoriaSecuenciaHome como hace el juego.
 */
public class MemoriaSecuenciaLearn extends MisionUnoGameScreen {

	public MemoriaSecuenciaLearn() {
		super(R.layout.memoriasecuencialearn, "MJ_JUEGO_SECUENCIAS_IMAGCOLOR_APRENDE", MemoriaSecuenciaGame.class, null, MemoriaSecuenciaHome.class);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setMemoriaSecuenciaLearnDelegate();
	}
}
