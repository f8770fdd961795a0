package com.zensavex.misionuno.memoriaposiciones;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Aprende a jugar a Memoria de posiciones. Jugar abre MemoriaPosicionesGame; back vuelve a MemoriaPosicionesHome como hace el juego.
 */
public class MemoriaPosicionesLearn extends MisionUnoGameScreen {

	public MemoriaPosicionesLearn() {
		super(R.layout.memoriaposicioneslearn, "MJ_JUEGO_MEMORIA_POSICIONES_APRENDE", MemoriaPosicionesGame.class, null, MemoriaPosicionesHome.class);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setMemoriaPosicionesLearnDelegate();
	}
}
