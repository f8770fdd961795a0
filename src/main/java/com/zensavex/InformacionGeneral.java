/*
 * Shows three fixed HTML documents, one at a time, inside WebViews on a single screen. onCreate
 * loads each string into its WebView once and hides all three. Each of the three section buttons
 * then makes its own WebView visible and hides the other two. It also animates the vertical
 * translation of two section layouts. The distance they slide is measured at click time by
 * calculateMovement from the current on-screen geometry of the main layout and an auxiliary
 * layout. No state is shared between clicks apart from the views themselves.
 */
package com.zensavex;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

/**
 * Plain Activity with no saved state of its own; everything it shows is rebuilt in onCreate from
 * the string fields and the inflated layout.
 */
public class InformacionGeneral extends Activity{
	
	//Declaration of all WebViews
	private WebView acercaAppWebView;
	/**
	 * Starts with no visibility from onCreate; becomes the only visible WebView when the second
	 * section button is pressed.
	 */
	private WebView condicionesUsoWebView;
	/**
	 * Same lifecycle as the other two WebViews; made visible only by the third section button's
	 * handler.
	 */
	private WebView politicaPrivacidadWebView;
	
	//Declaration of all Layouts
	private RelativeLayout mainLayout;
	/**
	 * Looked up in onCreate along with the other section layouts.
	 */
	private RelativeLayout acercaLayout;
	/**
	 * Slid down by the full measured movement when the first section is chosen; held at
	 * translation 0 for the other two sections.
	 */
	private RelativeLayout condicionesLayout;
	/**
	 * Slid down by the measured movement for the first two sections and held at 0 only when its
	 * own section is chosen.
	 */
	private RelativeLayout politicaLayout;
	/**
	 * Used only as the reference in calculateMovement; its bottom edge is compared with the main
	 * layout's bottom edge to get the slide distance.
	 */
	private RelativeLayout auxLayout;
	
	//Declaration of all Buttons
	private ImageButton backButton;
	/**
	 * Each of the three section buttons follows the same pattern: show one WebView, hide two, then
	 * animate the section layouts.
	 */
	private Button acercaAppButton;
	/**
	 * Handler keeps its own section layout at rest and pushes only the layout after it.
	 */
	private Button condicionesUsoButton;
	/**
	 * Handler returns both animated layouts to translation 0.
	 */
	private Button politicaPrivacidadButton;
	
	/**
	 * HTML shown by the first WebView. The text is split across concatenated literals, and Java
	 * unicode escapes stand in for the accented characters. The body background is transparent to
	 * match the WebView background set in onCreate. Content is laid out in a single 290px-wide
	 * table cell with inline font styles on each paragraph and list.
	 */
	private String acercaAppString = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'><html xmlns='http://www.w3.org/1999/xhtml'><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><title>Documento sin t\u00EDtulo</title></head><body style='background-color: transparent;'><table cellpadding='0' cellspacing='0' width='290px' bgcolor=''><tr><td><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>\"<b>Con la EM</b>\" es una aplicaci\u00F3n interactiva gratuita al servicio de todas las personas que quieran implicarse en el apoyo a la Esclerosis M\u00FAltiple (en adelante la \"Aplicaci\u00F3n\") puesta a su disposici\u00F3n por Ejemplo S.L. \u2013 sociedad unipersonal -  (\"EJEMPLO\") destinada \u00FAnicamente a usuarios residentes en territorio espa\u00F1ol.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Para hacer uso de la Aplicaci\u00F3n no es necesario que te registres como usuario, salvo para hacer uso de ciertas funcionalidades ofrecidas a trav\u00E9s de nuestra Aplicaci\u00F3n.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Nuestra Aplicaci\u00F3n te permitir\u00E1:<ul type='disc' style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'><li>Acceder a informaci\u00F3n relacionada con aspectos de la esclerosis m\u00FAltiple.</li>"+
			"<li>Publicar tus propios testimonios relacionados con la esclerosis m\u00FAltiple.</li>"+
			"<li>Acceder a testimonios publicados por usuarios de esta aplicaci\u00F3n.</li>"+
			"<li>Comunicarte de forma privada con otros usuarios que hayan aceptado recibir mensajes privados.</li>"+
			"<li>Participar en la secci\u00F3n de juegos cumpliendo misiones que te permitir\u00E1 colaborar con distintos proyectos.</li></ul></p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Si utilizas nuestra Aplicaci\u00F3n entendemos que aceptas nuestras Condiciones de Uso y la Pol\u00EDtica de Privacidad que describimos a continuaci\u00F3n. En caso de no estar de acuerdo, por favor abstente de utilizar nuestra Aplicaci\u00F3n. En cualquier caso, el uso de nuestra Aplicaci\u00F3n requiere que seas mayor de edad.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'><b>\"Con la EM\" NO TIENE COMO FINALIDAD SUSTITUIR EL ASESORAMIENTO, EL DIAGN\u00D3STICO O EL TRATAMIENTO DE UN PROFESIONAL SANITARIO. ACUDA SIEMPRE A UN PROFESIONAL SANITARIO PARA CONSULTAR CUALQUIER DUDA QUE TENGA SOBRE UNA ENFERMEDAD. </b></p></td></tr></table></body></html>";
	/**
	 * HTML for the second WebView. It uses the same wrapper and paragraph styles as the first
	 * string, with extra bold paragraphs in a different colour acting as section headings. Its
	 * length means any edit must keep the quote escaping intact: double quotes are escaped as \"
	 * and HTML attributes use single quotes.
	 */
	private String condicionesUsoString = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'><html xmlns='http://www.w3.org/1999/xhtml'><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><title>Documento sin t\u00EDtulo</title></head><body style='background-color: transparent;'><table cellpadding='0' cellspacing='0' width='290px' bgcolor=''><tr><td><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Alta como usuario</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>La utilizaci\u00F3n de nuestra aplicaci\u00F3n no requiere que te registres como usuario (\u00FAnicamente queremos conocer c\u00F3mo has conocido nuestra Aplicaci\u00F3n), salvo en el caso de que quieras hacer uso de algunas funcionalidades que as\u00ED lo requieran (publicar testimonios, comunicarte de manera privada con otros usuarios y participar en nuestros juegos).</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>En el caso de que sea necesario que te registres como usuario, en ning\u00FAn momento te solicitaremos informaci\u00F3n como tu nombre o apellidos, \u00FAnicamente algunos datos tu sexo, edad y tu provincia de residencia. Te aconsejamos que a la hora de elegir tu nombre de usuario utilices un nombre de fantas\u00EDa. En todo caso queda prohibido que como nombre de usuario escojas direcciones de correo electr\u00F3nico, nombres y apellidos, marcas de medicamentos, nombres de laboratorios farmac\u00E9uticos, o cualquier nombre que no est\u00E9s autorizado a utilizar, o que sea contrario a la ley o a las exigencias morales y las buenas costumbres generalmente aceptadas.</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Ten en cuenta que cuando quieras que se publique tu testimonio deber\u00E1s disponer en tu dispositivo m\u00F3vil de una cuenta de correo electr\u00F3nico y todo usuario de la aplicaci\u00F3n podr\u00E1 visualizar tu testimonio (pero no la direcci\u00F3n de tu correo electr\u00F3nico) dicha informaci\u00F3n, por lo que te aconsejamos que no introduzcas ninguna informaci\u00F3n que pueda identificarte.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>A la hora de darte de alta como usuario tambi\u00E9n te requeriremos que escojas una contrase\u00F1a. Ten en cuenta que esa contrase\u00F1a es personal e intransferible, y que eres responsable de cualquier da\u00F1o o perjuicio causado por un uso indebido de tu cuenta. Si en alg\u00FAn momento sospechas de un uso indebido de tu cuenta de usuario, por favor comun\u00EDcanoslo a la mayor brevedad posible a la siguiente direcci\u00F3n de correo electr\u00F3nico contacto@soporte.example</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Uso de nuestra Aplicaci\u00F3n</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>La finalidad de nuestra Aplicaci\u00F3n es, entre otras, ofrecer informaci\u00F3n sobre la esclerosis m\u00FAltiple y permitir el contacto entre usuarios;  pero en ning\u00FAn caso pretende ser un foro para discutir sobre cuestiones t\u00E9cnicas ni espec\u00EDficas relativos a medicamentos o productos sanitarios, a las condiciones m\u00E9dicas ni ser un sustituto del consejo m\u00E9dico. Recuerda en todo momento consultar a profesionales m\u00E9dicos cualificados cualquier cuesti\u00F3n o duda que se aborde en nuestra aplicaci\u00F3n antes de emprender cualquier acci\u00F3n.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Debido a que la salud es un aspecto muy importante, y debido a que cualquier tratamiento siempre debe ser controlado por un profesional sanitario y que no ejercemos la medicina ni proporcionamos servicios o asesoramiento m\u00E9dico, no est\u00E1 permitido el utilizar nombres de medicamentos, nombres de principios activos, ni nombres de laboratorios farmac\u00E9uticos.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Todos los comentarios que quieras que sean publicados ser\u00E1n revisados previamente por personal cualificado antes de su publicaci\u00F3n; y no publicaremos nada que contenga alg\u00FAn aspecto de los arriba mencionados. Igualmente no est\u00E1 permitido que a la hora de enviar mensajes privados entre usuarios se haga menci\u00F3n a cualquiera de los aspectos referidos anteriormente. Si en alg\u00FAn momento recibes alg\u00FAn mensaje privado incumpliendo lo aqu\u00ED previsto, por favor comun\u00EDcanoslo a la mayor brevedad posible a la siguiente direcci\u00F3n de correo electr\u00F3nico contacto@soporte.example para que podamos realizar las acciones oportunas.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>En cualquier caso, nos reservamos el derecho a no publicar testimonios e incluso suspender las cuentas de cualquier usuario que incumpla estas Condiciones de Uso o nuestra Pol\u00EDtica de Privacidad.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Responsabilidad</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>T\u00FA ser\u00E1s el responsable de cualquier acci\u00F3n que se haga bajo tu nombre de usuario, de cualquier testimonio y de cualquier mensaje privado que env\u00EDes a otro usuario. Nosotros no asumimos ninguna responsabilidad por los mensajes privados que puedan enviarse los usuarios, ni sobre las opiniones, informaci\u00F3n, datos que cada usuario decida que se publique en la aplicaci\u00F3n.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Si en alg\u00FAn momento sospechas de un uso indebido de tu cuenta de usuario, o entiendes que un usuario est\u00E1 incumpliendo las condiciones de uso aqu\u00ED establecidas por favor comun\u00EDcanoslo a la mayor brevedad posible a la siguiente direcci\u00F3n de correo electr\u00F3nico contacto@soporte.example</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Asimismo, en el momento que tengamos conocimiento de que est\u00E9s realizando un uso inadecuado de nuestra Aplicaci\u00F3n o incumplimiento las Condiciones de Uso o la Pol\u00EDtica de Privacidad nos reservamos el derecho de suspender tu cuenta de usuario.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>En todo caso, utilizando nuestra Aplicaci\u00F3n, te comprometes a mantenernos indemnes ante cualquier posible reclamaci\u00F3n, multa, pena o sanci\u00F3n que podamos venir obligados a soportar como consecuencia del incumplimiento de cualquiera de las normas de utilizaci\u00F3n antes indicadas o de las restantes Condiciones de Uso o Pol\u00EDtica de Privacidad, reserv\u00E1ndonos el derecho a solicitar la indemnizaci\u00F3n por da\u00F1os y perjuicios que nos corresponda.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Normas de utilizaci\u00F3n de nuestra Aplicaci\u00F3n</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Si utilizas nuestra Aplicaci\u00F3n y su contenido, te comprometes a hacerlo  conforme a lo establecido en la ley, la moral, el orden p\u00FAblico y en las presentes Condiciones de Uso.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Como usuario, te comprometes a no transmitir, introducir, difundir y poner a disposici\u00F3n de terceros, cualquier tipo de material e informaci\u00F3n (datos, contenidos, mensajes, dibujos, archivos de sonido e imagen, fotograf\u00EDas, software, etc.) que sean contrarios a la ley, la moral, el orden p\u00FAblico y las presentes Condiciones de Uso. A t\u00EDtulo enunciativo, y en ning\u00FAn caso limitativo o excluyente, te comprometes a:<ul type='disc' style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'><li>No introducir o difundir contenidos o propaganda de car\u00E1cter racista, xen\u00F3fobo, pornogr\u00E1fico, de apolog\u00EDa del terrorismo o que atenten contra los derechos humanos.</li><li>No introducir o difundir en la red programas de datos (virus y software nocivo) susceptibles de provocar da\u00F1os en los sistemas inform\u00E1ticos del proveedor de acceso, sus proveedores o terceros usuarios de la aplicaci\u00F3n.</li><li>No difundir, transmitir o poner a disposici\u00F3n de terceros cualquier tipo de informaci\u00F3n, elemento o contenido que atente contra los derechos fundamentales y las libertades p\u00FAblicas reconocidos constitucionalmente y en los tratados internacionales. </li><li>No difundir, transmitir o poner a disposici\u00F3n de terceros cualquier tipo de informaci\u00F3n, elemento o contenido que constituya publicidad il\u00EDcita o desleal.</li><li>No transmitir publicidad no solicitada o autorizada, material publicitario, \"correo basura\", \"cartas en cadena\", \"estructuras piramidales\", o cualquier otra forma de solicitaci\u00F3n, excepto en aquellas \u00E1reas (tales como espacios comerciales) que hayan sido exclusivamente concebidas para ello.</li><li>No introducir o difundir cualquier informaci\u00F3n y contenidos falsos, ambiguos o inexactos de forma que induzca a error a los receptores de la informaci\u00F3n.</li><li>No suplantar a otros usuarios utilizando sus claves de registro a los distintos servicios y/o contenidos de nuestra Aplicaci\u00F3n. </li><li>No difundir, transmitir o poner a disposici\u00F3n de terceros cualquier tipo de informaci\u00F3n, elemento o contenido que suponga una violaci\u00F3n de los derechos de propiedad intelectual e industrial, patentes, marcas o copyright que nos correspondan o correspondan a terceros.</li><li>No difundir, transmitir o poner a disposici\u00F3n de otros usuarios cualquier tipo de informaci\u00F3n, elemento o contenido que suponga una violaci\u00F3n del secreto de las comunicaciones y la legislaci\u00F3n sobre protecci\u00F3n de datos. </li><li>No incluir datos personales de terceros y, en especial, datos personales de terceros de salud relativos al nivel alto de protecci\u00F3n.</li></ul></p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Propiedad Intelectual</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Tanto la Aplicaci\u00F3n como todos los contenidos alojados en la misma son propiedad intelectual de EJEMPLO o de terceros, sin que pueda entenderse que le han sido cedidos ninguno de los derechos de explotaci\u00F3n reconocidos por la normativa vigente en materia de propiedad intelectual sobre los mismos.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Las marcas, nombres comerciales o signos distintivos son titularidad de EJEMPLO o terceros, sin que pueda entenderse que el acceso a la Aplicaci\u00F3n le atribuye alg\u00FAn derecho sobre los mismos.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>No garantizamos que tengas alg\u00FAn derecho para usar el contenido propiedad de terceros que se encuentre publicado en nuestra Aplicaci\u00F3n y debe obtener el permiso de su propietario o responsable antes de usar, copiar, descargar o realizar cualquier otra actividad similar respecto de ese contenido.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Por otro lado, sobre todos los testimonios que nos env\u00EDe para que sean publicados,  aceptando estas Condiciones de Uso nos cedes, gratuitamente y en exclusiva, todos los derechos de explotaci\u00F3n sobre los testimonios que solicites que publiquemos. Dicha cesi\u00F3n se entender\u00E1 realizada para el \u00E1mbito territorial mundial, sin limitaci\u00F3n alguna, y por el m\u00E1ximo periodo de duraci\u00F3n previsto en el Real Decreto Legislativo 1/1996, de 12 de abril, por el que se aprueba el Texto Refundido de la Ley de Propiedad Intelectual, regularizando, aclarando y armonizando las disposiciones legales vigentes sobre la materia.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Nulidad</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Si cualquier disposici\u00F3n incluida en las presentes Condiciones de Uso fuese declarada total o parcialmente nula o ineficaz, tal nulidad o ineficacia tan s\u00F3lo afectar\u00E1 a dicha disposici\u00F3n o a la parte de la misma que resulte nula o ineficaz, subsistiendo las presentes Condiciones de Uso en todo lo dem\u00E1s y consider\u00E1ndose tal disposici\u00F3n total o parcialmente por no incluida.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Legislaci\u00F3n aplicable</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Estas condiciones de uso se regir\u00E1n e interpretar\u00E1n de acuerdo con las leyes de Espa\u00F1a. Aceptas que cualquier controversia que pudiera surgir sea sometida a los Juzgados y Tribunales de Madrid, con renuncia expresa a cualquier fuero que pudiera corresponder, salvo que la ley prevea otra cosa.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Baja como usuario</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>En cualquier momento puedes decidir no seguir utilizando nuestra Aplicaci\u00F3n eliminando la aplicaci\u00F3n.</p></td></tr></table></body></html>";
	/**
	 * HTML for the third WebView. It follows the same structure as the other two, except that the
	 * table tag has no bgcolor attribute. Attribute values use single quotes so the Java literal
	 * needs no escaping apart from the embedded double quotes.
	 */
	private String politicaPrivacidadString = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'><html xmlns='http://www.w3.org/1999/xhtml'><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><title>Documento sin t\u00EDtulo</title></head><body style='background-color: transparent;'><table cellpadding='0' cellspacing='0' width='290px' ><tr><td><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Para nosotros es muy importante mantener la privacidad de los usuarios de nuestra Aplicaci\u00F3n y la seguridad de su informaci\u00F3n personal. EJEMPLO, con los fines previstos en la legislaci\u00F3n aplicable sobre protecci\u00F3n de datos, somos la compa\u00F1\u00EDa que controla el procesamiento de sus datos personales.</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>El objetivo de esta pol\u00EDtica de privacidad es establecer los principios que regulan el uso que hacemos de tu informaci\u00F3n personal cuando utilices nuestra Aplicaci\u00F3n. Si utilizas nuestra Aplicaci\u00F3n implica que aceptas esta Pol\u00EDtica de Privacidad. Te pedimos que leas detenidamente esta Pol\u00EDtica de Privacidad, y en el caso de no estar de acuerdo, por favor abstente de utilizar nuestra Aplicaci\u00F3n.</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Nuestra pol\u00EDtica de privacidad puede cambiar, por lo que te pedimos que la verifiques peri\u00F3dicamente para comprobar que conoces la versi\u00F3n m\u00E1s reciente que se aplicar\u00E1 cada vez que accedas a nuestra Aplicaci\u00F3n.</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Incorporaci\u00F3n de los datos personales a un fichero de EJEMPLO</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Para hacer uso de la aplicaci\u00F3n no es necesario que te registres como usuario, salvo para hacer uso de ciertas funcionalidades ofrecidas a trav\u00E9s de nuestra Aplicaci\u00F3n para lo cual nos deber\u00E1s facilitar cierta informaci\u00F3n edad, sexo y provincia en la que resides y deber\u00E1s disponer de una direcci\u00F3n de correo electr\u00F3nico v\u00E1lida en tu dispositivo m\u00F3vil (la direcci\u00F3n es \u00FAnicamente necesaria en el caso de que desees publicar un testimonio). En ning\u00FAn caso dichos datos ser\u00E1n compartidos con otros usuarios y toda la informaci\u00F3n quedar\u00E1 almacenada en tu dispositivo m\u00F3vil.</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Los datos que nos proporciones en tu registro ser\u00E1n incorporados a un fichero titularidad de EJEMPLO con las siguientes finalidades:<ul type='disc' style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'><li>Poder proceder a publicar tu testimonio, si as\u00ED lo solicitas.</li><li>Cumplir las obligaciones legales de farmacovigilancia a las que EJEMPLO est\u00E1 obligada como titular de autorizaciones de comercializaci\u00F3n de medicamentos. En el caso de que mediante su testimonio detectemos que ha podido sufrir un acontecimiento, su informaci\u00F3n acerca de sexo, edad y provincia de residencia ser\u00E1n comunicados a las autoridades y/o empresas del Grupo EJEMPLO para cumplir con nuestras obligaciones. Asimismo, en el caso de que necesitemos informaci\u00F3n adicional puede que nos tengamos que poner en contacto con usted, a lo que nos autorizas.</li>"+
			"<li>Obtener informaci\u00F3n estad\u00EDstica para mejorar nuestra Aplicaci\u00F3n. En este caso, la informaci\u00F3n a la que tengamos acceso se encontrar\u00E1 en todo momento disociada y agregada, y nunca tendremos acceso a informaci\u00F3n personal tuya.</li></ul></p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>La cumplimentaci\u00F3n de todos los datos solicitados a trav\u00E9s de los formularios es necesaria para lograr una \u00F3ptima prestaci\u00F3n de los servicios. Si no nos facilitas todos los datos, no garantizamos que la informaci\u00F3n y servicios facilitados puedan prestarse, se presten correctamente o se ajusten a tus necesidades.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Ejercicio de los derechos ARCO</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Puedes ejercer tus derechos de acceso, rectificaci\u00F3n, cancelaci\u00F3n y oposici\u00F3n previstos en la Ley Org\u00E1nica de Protecci\u00F3n de Datos, mediante una comunicaci\u00F3n escrita dirigida al Comit\u00E9 LOPD de EJEMPLO, S.L., calle Ficticia, n\u00FAmero 1, 00000, acompa\u00F1ando fotocopia de su D.N.I., pasaporte o documento v\u00E1lido que lo identifique.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Obligaciones</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Por de utilizar esta aplicaci\u00F3n, consientes expresamente el tratamiento de sus datos personales por parte de EJEMPLO.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Te comprometes a mantenernos indemnes frente ante cualquier posible reclamaci\u00F3n, multa o sanci\u00F3n que pueda venir obligada a soportar como consecuencia de cualquier incumplimiento de esta Pol\u00EDtica de Privacidad.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Comunicaciones de datos efectuadas por ti</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Conoces que si utilizas ciertas secciones que componen la aplicaci\u00F3n estar\u00E1s permitiendo que terceras personas puedan acceder a informaci\u00F3n personal tuya. En este sentido, no nos responsabilizamos de las posibles consecuencias o perjuicios que t\u00FA o un tercero pudierais sufrir con motivo de tu libre decisi\u00F3n de compartir tus datos.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Te recordamos que no est\u00E1 permitido facilitar datos personales relativos a terceras personas, comprometi\u00E9ndote a mantenernos indemne frente a cualquier posible reclamaci\u00F3n, multa o sanci\u00F3n que pueda venir obligada a soportar como consecuencia del incumplimiento de esta prohibici\u00F3n.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Nuestra Aplicaci\u00F3n dispone de una funcionalidad que permite el intercambio de mensajes privados entre usuarios. Si deseas hacer uso de esta funcionalidad deber\u00E1s aceptar expresamente dicha opci\u00F3n en el momento en que solicites la publicaci\u00F3n de tu testimonio. Si en alg\u00FAn momento decides que no quieres recibir m\u00E1s mensajes privados, por favor env\u00EDanos un correo electr\u00F3nico a la siguiente direcci\u00F3n a la siguiente contacto@soporte.example</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#2d5f54;font-weight:bold'>Seguridad</p><p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Le informamos que se han implantado las medidas de seguridad exigidas por la normativa actual de protecci\u00F3n de datos personales. En especial, la Ley Org\u00E1nica 15/1999, de 13 de diciembre, de Protecci\u00F3n de Datos de Car\u00E1cter Personal y el Real Decreto 1720/2007, de 21 de diciembre, por el que se aprueba el Reglamento de desarrollo de la Ley Org\u00E1nica 15/1999, de 13 de diciembre, de Protecci\u00F3n de Datos de Car\u00E1cter Personal, as\u00ED como sus posteriores modificaciones.</p>"+
			"<p style='font-family:Tahoma, Geneva, sans-serif;font-size:12px;color:#727272'>Todos tus datos personales ser\u00E1n tratados en todo momento con la m\u00E1xima privacidad, confidencialidad y seguridad. Te garantizamos que dichos datos no ser\u00E1n comunicados ni cedidos a ning\u00FAn tercero, salvo en el caso en el que detectemos que hayas podido sufrir un acontecimiento adverso, en cuyo caso consientes a que podamos cederlos a las autoridades competentes y/o empresas del Grupo Ejemplo.</p></td></tr></table></body></html>";
		
	/**
	 * Runs once per activity creation; every view reference and listener used later is set here,
	 * so the click handlers rely on onCreate having completed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		// Must run before setContentView and any view lookup, as the Activity contract requires
		// super.onCreate first.
		super.onCreate(savedInstanceState);
		
		// Inflates the layout whose ids are looked up below. Every findViewById call after this
		// returns null if the id is absent from that layout, and the next method call on it would
		// then throw.
		setContentView(R.layout.informaciongeneral);
		
		// The lookup and configuration steps are repeated identically for each of the three
		// WebViews; only the field and string differ.
		acercaAppWebView = (WebView)findViewById(R.id.acercaAppWebView);
		// A transparent background lets the screen behind show through. The HTML bodies also
		// declare a transparent background, so page and view agree.
		acercaAppWebView.setBackgroundColor(Color.TRANSPARENT);
		// The setting applies to this WebView's own settings object, which is why each of the
		// three views is configured separately.
		acercaAppWebView.getSettings().setJavaScriptEnabled(true);
		// The HTML is passed as text with its encoding, not as a data URL, so the accented
		// characters render as written and the '#' of the colours does not cut the text.
		acercaAppWebView.loadDataWithBaseURL(null, acercaAppString, "text/html", "UTF-8", null);
		// GONE rather than INVISIBLE, so before any button is pressed none of the three WebViews
		// takes up layout space. The click handlers later switch to INVISIBLE, which keeps the
		// space reserved.
		acercaAppWebView.setVisibility(View.GONE);
		// Second WebView, configured exactly like the first.
		condicionesUsoWebView = (WebView)findViewById(R.id.condicionesUsoWebView);		
		// Same transparent background as the first view so its HTML blends with the layout.
		condicionesUsoWebView.setBackgroundColor(Color.TRANSPARENT);
		// Configured on this view's own settings, independently of the first view.
		condicionesUsoWebView.getSettings().setJavaScriptEnabled(true);
		// Loaded the same way as the first string, with UTF-8 declared so the escaped accented
		// characters render correctly.
		condicionesUsoWebView.loadDataWithBaseURL(null, condicionesUsoString, "text/html", "UTF-8", null);
		// Hidden with no space reserved until its section button is pressed.
		condicionesUsoWebView.setVisibility(View.GONE);
		// Third WebView, configured like the previous two.
		politicaPrivacidadWebView = (WebView)findViewById(R.id.politicaPrivacidadWebView);
		// Transparent background, matching the body style in the third HTML string.
		politicaPrivacidadWebView.setBackgroundColor(Color.TRANSPARENT);
		// Per-view setting, as for the other two WebViews.
		politicaPrivacidadWebView.getSettings().setJavaScriptEnabled(true);
		// Content is loaded now, at creation, so switching sections later only toggles visibility
		// and does not reload the HTML.
		politicaPrivacidadWebView.loadDataWithBaseURL(null, politicaPrivacidadString, "text/html", "UTF-8", null);
		// Starts hidden and takes no space, like the others.
		politicaPrivacidadWebView.setVisibility(View.GONE);
		
		// The back control is an ImageButton, unlike the three section buttons, which are plain
		// Buttons.
		backButton = (ImageButton)findViewById(R.id.backButton);
		// Anonymous listener; it captures the activity implicitly through the onBackPressed call.
		backButton.setOnClickListener(
				new View.OnClickListener() {
					
					// Invoked on the UI thread on each tap.
					@Override
					public void onClick(View v) {
						
						// Delegates to the system back handling. For a plain Activity that
						// finishes this screen and returns to the previous one on the back stack.
						onBackPressed();
						
					}
				});
		
		// The main container; its bottom edge is the target that calculateMovement measures
		// toward.
		mainLayout = (RelativeLayout)findViewById(R.id.informaciongeneralLayout);
		// Stored alongside the other section layouts.
		acercaLayout = (RelativeLayout)findViewById(R.id.acercaLayout);
		// Animated by the first two section buttons' handlers.
		condicionesLayout = (RelativeLayout)findViewById(R.id.condicionesLayout);
		// Animated by all three section buttons' handlers.
		politicaLayout = (RelativeLayout)findViewById(R.id.politicaLayout);
		// Reference layout whose bottom edge is subtracted from the main layout's bottom edge.
		auxLayout = (RelativeLayout)findViewById(R.id.auxLayout);
		
		// The three section handlers are registered after every layout field is assigned, so the
		// fields they read are already set when a click arrives.
		acercaAppButton = (Button)findViewById(R.id.acercaAppButton);
		// Anonymous listener reading the activity's fields at click time, not at registration
		// time.
		acercaAppButton.setOnClickListener(
				new View.OnClickListener() {
					
					// Runs on the UI thread, after layout has happened, so the measured sizes that
					// calculateMovement reads are available.
					@Override
					public void onClick(View v) {
						
						// INVISIBLE keeps the view's space in the layout, unlike the GONE used at
						// start-up.
						condicionesUsoWebView.setVisibility(View.INVISIBLE);;
						// Second of the two views hidden so that only the chosen one shows.
						politicaPrivacidadWebView.setVisibility(View.INVISIBLE);;
						// The chosen WebView becomes the only visible one among the three.
						acercaAppWebView.setVisibility(View.VISIBLE);
						// Computed at each click, not once in onCreate, because positions and
						// measured heights are not ready until after the first layout pass.
						// Recomputing also picks up any later size change. For example, main
						// bottom 1100 and aux bottom 700 give 400.
						int movement = calculateMovement(mainLayout, auxLayout);
				        // Animates from translation 0 to movement each time, so a layout already
				        // moved is set back to 0 before sliding again. A positive value moves the
				        // layout downward.
				        ObjectAnimator animation = ObjectAnimator.ofFloat(condicionesLayout, "translationY",0, movement);
				        // Runs asynchronously on later frames with the default duration; the
				        // handler returns immediately.
				        animation.start();
				        // Both section layouts below the first section slide by the same distance,
				        // keeping their relative spacing.
				        ObjectAnimator animationPolitica = ObjectAnimator.ofFloat(politicaLayout, "translationY",0, movement);
				        // Started right after the first animator, so the two layouts slide
				        // together.
				        animationPolitica.start();
						
					}
				});
		// Handler for the second section, following the same show-one-hide-two pattern.
		condicionesUsoButton = (Button)findViewById(R.id.condicionesUsoButton);
		// Registered like the first section's listener.
		condicionesUsoButton.setOnClickListener(
				new View.OnClickListener() {
					
					// UI-thread click callback.
					@Override
					public void onClick(View v) {

						// Hides the first section's view, keeping its layout space.
						acercaAppWebView.setVisibility(View.INVISIBLE);;
						// Hides the third section's view.
						politicaPrivacidadWebView.setVisibility(View.INVISIBLE);;
						// Shows the second section's WebView as the only visible one.
						condicionesUsoWebView.setVisibility(View.VISIBLE);
						// The distance is computed here but applied only to the third section
						// layout; the second section layout is held at 0.
						int movement = calculateMovement(mainLayout, auxLayout);
						// Animating 0 to 0 pins this layout at its rest position, undoing any
						// offset left by a previous press of the first section button.
						ObjectAnimator animation = ObjectAnimator.ofFloat(condicionesLayout, "translationY",0,0);
				        // Starts the zero-length move for the second section layout.
				        animation.start();
				        // Only the layout after the chosen section is pushed down by the measured
				        // distance.
				        ObjectAnimator animationPolitica = ObjectAnimator.ofFloat(politicaLayout, "translationY",0, movement);
				        // Runs concurrently with the animator above.
				        animationPolitica.start();
						
					}
				});
		// Handler for the third section; it needs no distance because both layouts return to rest.
		politicaPrivacidadButton = (Button)findViewById(R.id.politicaPrivacidadButton);
		// Registered like the other section listeners.
		politicaPrivacidadButton.setOnClickListener(
				new View.OnClickListener() {
					
					// UI-thread click callback.
					@Override
					public void onClick(View v) {

				        // Here the animators are started before the visibility changes, the
				        // reverse of the other handlers. Both happen in the same callback and
				        // animation frames run afterwards, so the order has no visible effect.
				        ObjectAnimator animation = ObjectAnimator.ofFloat(condicionesLayout, "translationY", 0,0);
				        // Returns the second section layout to translation 0.
				        animation.start();
				        // The third section layout also goes back to 0, so nothing is shifted when
				        // its own section is shown.
				        ObjectAnimator animationPolitica = ObjectAnimator.ofFloat(politicaLayout, "translationY",0,0);
				        // Starts alongside the previous animator.
				        animationPolitica.start();
						// Hides the first section's view while keeping its space.
						acercaAppWebView.setVisibility(View.INVISIBLE);;
						// Hides the second section's view.
						condicionesUsoWebView.setVisibility(View.INVISIBLE);;
						// Shows the third section's WebView as the only visible one.
						politicaPrivacidadWebView.setVisibility(View.VISIBLE);
				        
					}
				});
		 
	}
	
	// Vertical distance between the bottom of the main layout and the bottom of the auxiliary layout
	private final int calculateMovement (View mainLayout, View auxLayout){
		
		// Two-element array as required by getLocationOnScreen: index 0 receives x and index 1
		// receives y, in screen pixels.
		int[] locMain = new int[2];
		// The screen position includes the status bar and any translation of the view or its
		// ancestors, so both views are measured in the same coordinate space.
		mainLayout.getLocationOnScreen(locMain);
		// A separate array for the second view, so the first result is not overwritten.
		int[] locAux = new int[2];
		// Filled in the same way as locMain.
		auxLayout.getLocationOnScreen(locAux);
		
		// The top y plus the measured height gives the bottom edge. Before the first layout pass
		// the measured height is 0, which is why this method is called only from click handlers.
		int mainBottom = locMain[1] + mainLayout.getMeasuredHeight();
		
		// For example, a top of 300 and a height of 400 give a bottom of 700.
		int auxBottom = locAux[1] + auxLayout.getMeasuredHeight();
		
		
		// Positive when the auxiliary layout ends above the main layout's bottom, which makes the
		// callers slide layouts downward; negative would move them up. With main bottom 1100 and
		// aux bottom 700 the result is 400 pixels.
		return mainBottom - auxBottom;
		
	}
	

}
