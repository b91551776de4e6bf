package br.jus.tse.comum.infra.util;

import java.text.ParseException;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DataHoraUtil {
	
	public static String FORMATO_DATA_PADRAO = "dd/MM/yyyy";
	public static String FORMATO_HORA_PADRAO = "HH:mm:ss";
	public static String FORMATO_HORA_PADRAO_SEM_SEGUNDOS = "HH:mm";
	/**
	 * This pattern uses Oracle TO_DATE/TO_CHAR syntax, not Joda syntax, so it is not fed to the
	 * formatters below.
	 */
	public static String FORMATO_DATA_HORA_ORACLE_PADRAO = FORMATO_DATA_PADRAO + " hh24:mi:ss";
	
	//TODO: criar método para obter o formato customizado da data de acordo com o locale. 
	//Atualmente é para português do Brasil (pattern = "dd/MM/yyyy HH:mm:ss") para os métodos que obtêm LocalDateTime 
	//e (pattern = "dd/MM/yyyy") para os métodos que obtêm LocalDate.
	private static DateTimeFormatter formatadorData = DateTimeFormat.forPattern(FORMATO_DATA_PADRAO);
	private static DateTimeFormatter formatadorHora = DateTimeFormat.forPattern(FORMATO_HORA_PADRAO);
	/**
	 * The formatters are built once, at class load, from the current values of the non-final
	 * constants. Reassigning a constant later leaves them unchanged. Joda formatters are
	 * immutable, so one shared instance serves all callers.
	 */
	private static DateTimeFormatter formatadorDataHora = DateTimeFormat.forPattern(FORMATO_DATA_PADRAO + " " + FORMATO_HORA_PADRAO);
	
	/**
	 * Converte data para String, conforme FORMATO_DATA_PADRAO
	 * Ex.: converterDataParaString(new Date()) -> "05/12/2013"
	 */
	public static String converterDataParaString(Date data) {
		// Joda treats a null Date as the current instant, so a null argument yields today's date
		// rather than an exception. The default time zone applies.
		return formatadorData.print(new LocalDateTime(data));
	}
	
	/**
	 * Método para extrair apenas a hora de uma data e tranformar em String.
	 * @param dataHora
	 * @return uma String no formato HH:mm:ss como por exemplo (13:23:56)
	 */
	public static String extrairHora(Date dataHora) {
		return formatadorHora.print(new LocalDateTime(dataHora));
	}
	
	/**
	 * Converte data e hora para String, conforme FORMATO_DATA_PADRAO e FORMATO_HORA_PADRAO
	 * Ex.: converterDeDataHoraParaString(new Date()) -> "05/12/2013 10:45:00"
	 */
	public static String converterDeDataHoraParaString(Date data) {
		return formatadorDataHora.print(new LocalDateTime(data));
	}
	
	/**
	 * Converte data de String para Data conforme formato padrão.
	 * Obs.: considerar formato específico ou por faixa de horários.
	 * 
	 * @param data (no formato FORMATO_DATA_PADRAO)
	 */
	@Deprecated
	public static Date converterDeStringParaData(String data) throws ParseException {
		// Joda reports bad input with IllegalArgumentException, not the declared ParseException.
		// The result is midnight in the default zone.
		return formatadorData.parseDateTime(data).toDate();
	}
	
	/**
	 * Converte data de String para Data sem hora, 00:00:00
	 * 
	 * @param data (no formato FORMATO_DATA_PADRAO)
	 */
	public static Date converterDeStringParaDataSemHora(String data) throws ParseException {
		// toDate() places the date at 00:00:00 in the default time zone.
		return formatadorData.parseLocalDate(data).toDate();
	}

	/**
	 * Converte data de String para LocalDate
	 * @param data (no formato FORMATO_DATA_PADRAO)
	 */
	public static LocalDate converterDeStringParaLocalDate(String data) throws ParseException {
		return formatadorData.parseLocalDate(data);
	}

	/**
	 * Converte data e hora de String para Data conforme formato padrão.
	 * Obs.: considerar formato específico ou por faixa de horários.
	 * 
	 * @param data (no formato FORMATO_DATA_PADRAO)
	 * @param hora (no formato HH:mm:ss)
	 */
	public static Date converterDeStringParaDataHora(String data, String hora) throws ParseException {
		// The single space matches formatadorDataHora, e.g. "05/12/2013" and "10:45:00" become
		// "05/12/2013 10:45:00".
		String dataHora = data + " " + hora;
		return converterDeStringParaDataHora(dataHora);
	}
	
	/**
	 * Converte data e hora de String para LocalDateTime.
	 * Obs.: considerar formato específico ou por faixa de horários.
	 * 
	 * @param data (no formato FORMATO_DATA_PADRAO)
	 * @param hora (no formato HH:mm:ss)
	 */
	public static LocalDateTime converterDeStringParaLocalDateTime(String data, String hora) throws ParseException {
		String dataHora = data + " " + hora;
		return converterDeStringParaLocalDateTime(dataHora);
	}
	
	/**
	 * Converte data de String para Data conforme formato padrão.
	 * Obs.: considerar formato específico ou por faixa de horários.
	 * 
	 * @param data (no formato FORMATO_DATA_PADRAO + " " + FORMATO_HORA_PADRAO)
	 */
	public static Date converterDeStringParaDataHora(String data) throws ParseException {
		return formatadorDataHora.parseDateTime(data).toDate();
	}

	/**
	 * Converte data da String para LocalDateTime.
	 * Obs.: considerar formato específico ou por faixa de horários.
	 * 
	 * @param data (no formato FORMATO_DATA_PADRAO + " " + FORMATO_HORA_PADRAO)
	 */
	public static LocalDateTime converterDeStringParaLocalDateTime(String data) throws ParseException {
		return formatadorDataHora.parseLocalDateTime(data);
	}
	
	/**
	 * Converte uma data sem hora do banco de dados (java.sql.Date) para um objeto java.util.Date.
	 * 
	 * @param data instancia de java.sql.Date.
	 */
	public static Date converterDeDataSQLParaData(java.sql.Date data) {
		// This throws NullPointerException on null. Only the millisecond value is carried over.
		return new Date(data.getTime());
	}

	/**
	 * Converte um java.sql.Date (SQL Date) em um LocalDateTime.
	 */
	public static LocalDateTime converterDeDataSQLParaLocalDateTime(java.sql.Date data) {
		Date dataConvertida = converterDeDataSQLParaData(data);
		return new LocalDateTime(dataConvertida);
	}

	
	/**
	 * Converte um objeto java.util.Date para um objeto do banco de dados (java.sql.Date).
	 * 
	 * @param data instancia de java.util.Date.
	 */
	public static java.sql.Date converterDeDataParaDataSQL(Date data) {
		// java.sql.Date keeps the time of day held in the millis. It is not truncated to midnight.
		return new java.sql.Date(data.getTime());
	}

}
