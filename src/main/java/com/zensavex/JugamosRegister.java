package com.zensavex;

import android.os.AsyncTask;
import android.os.Bundle;

/**
 * Login for the games. On success AsyncCallJugamosRegisterWS goes back to JugamosHome.
 */
public class JugamosRegister extends LoginForm {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showForm(R.layout.jugamosregister);
	}

	@Override
	protected AsyncTask<String, Void, Void> loginTask(String nickName, String password) {
		return new AsyncCallJugamosRegisterWS(context, nickName, password);
	}
}
