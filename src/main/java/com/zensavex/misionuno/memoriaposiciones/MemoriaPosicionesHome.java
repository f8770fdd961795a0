package com.zensavex.misionuno.memoriaposiciones;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Inicio del juego Memoria de posiciones: Aprende abre MemoriaPosicionesLearn y Jugar abre MemoriaPosicionesGame.
 */
public class MemoriaPosicionesHome extends MisionUnoGameScreen {

	public MemoriaPosicionesHome() {
		super(R.layout.memoriaposicioneshome, "MJ_JUEGO_MEMORIA_POSICIONES_INICIO", MemoriaPosicionesGame.class, MemoriaPosicionesLearn.class, null);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setMemoriaPosicionesHomeDelegate();
	}
}
