package com.zensavex.misionuno.memoriaimagenes;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Inicio del juego Memoria de imágenes: Aprende abre MemoriaImagenesLearn y Jugar abre MemoriaImagenesGame.
 */
public class MemoriaImagenesHome extends MisionUnoGameScreen {

	public MemoriaImagenesHome() {
		super(R.layout.memoriaimageneshome, "MJ_JUEGO_MEMORIA_IMAGENES_INICIO", MemoriaImagenesGame.class, MemoriaImagenesLearn.class, null);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setMemoriaImagenesHomeDelegate();
	}
}
