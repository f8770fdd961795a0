package com.zensavex.misionuno.memoriaimagenes;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Aprende a jugar a Memoria de imágenes. Jugar abre MemoriaImagenesGame; back vuelve a MemoriaImagenesHome como hace el juego.
 */
public class MemoriaImagenesLearn extends MisionUnoGameScreen {

	public MemoriaImagenesLearn() {
		super(R.layout.memoriaimageneslearn, "MJ_JUEGO_MEMORIA_IMAGENES_APRENDE", MemoriaImagenesGame.class, null, MemoriaImagenesHome.class);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setMemoriaImagenesLearnDelegate();
	}
}
