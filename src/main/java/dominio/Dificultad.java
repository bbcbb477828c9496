package dominio;

//En esta clase se maneja los datos de las dificultas.
public enum Dificultad {
	
	//Cada dificultad tiene un caracter único, en este caso para la dificultad fácil una F, para media una M y para dificil una D.
	//Además cada dificultad tiene una etiqueta de texto para mostrarla.
	FACIL("Fácil", 'F'), MEDIA("Media", 'M'), DIFICIL("Difícil", 'D');
	private String textoDificultad;
	private char caracterDificultad;
	
	
	Dificultad(String nombreDificultad, char caracterDificultad){
		this.textoDificultad= nombreDificultad;
		this.caracterDificultad = caracterDificultad;
	}
	
	
	/**
	 * Each level has a distinct character, so the character alone identifies the level.
	 */
	public char getCaracter() {
		return this.caracterDificultad;
	}
	
	
	public String getTextoDificultad() {
		return this.textoDificultad;
	}
	
    // Se obtiene directamente el nombre de la etiqueta de cada dificultad.
	@Override
	public String toString() {
		// Only toString is overridden. name() and valueOf still use FACIL, MEDIA and DIFICIL, not
		// the labels.
		return this.getTextoDificultad();
	}

}
