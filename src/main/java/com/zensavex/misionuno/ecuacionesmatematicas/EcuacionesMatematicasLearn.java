package com.zensavex.misionuno.ecuacionesmatematicas;

import com.zensavex.R;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoGameScreen;

/**
 * Aprende a jugar a Ecuaciones matemáticas. Jugar abre EcuacionesMatematicasGame; back vuelve a EcuacionesMatematicasHome como hace el juego.
 */
public class EcuacionesMatematicasLearn extends MisionUnoGameScreen {

	public EcuacionesMatematicasLearn() {
		super(R.layout.ecuacionesmatematicaslearn, "MJ_JUEGO_ECUACIONES_APRENDE", EcuacionesMatematicasGame.class, null, EcuacionesMatematicasHome.class);
	}

	@Override
	protected void setUsserDelegate(Usser usser) {
		usser.setEcuacionesMatematicasLearnDelegate();
	}
}
