package br.gov.brivotra.sepel.beetwixt.xmlbean;

import br.gov.brivotra.sepel.beetwixt.exception.BetwixtXMLParseException;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.betwixt.BindingConfiguration;
import org.apache.commons.betwixt.ElementDescriptor;
import org.apache.commons.betwixt.IntrospectionConfiguration;
import org.apache.commons.betwixt.io.BeanReader;
import org.apache.commons.betwixt.io.BeanWriter;
import org.apache.commons.betwixt.strategy.PluralStemmer;
import org.apache.commons.betwixt.strategy.PropertySuppressionStrategy;

/**
 * Lê e grava um bean (e os beans que ele contém) em XML com o commons-betwixt.
 * <p>
 * Forma do XML (declaração XML com a codificação usada): elemento raiz com o nome simples da classe; propriedades de
 * tipo primitivo, wrapper ou String como atributos (valor nulo ou vazio: atributo ausente, lido como nulo); bean
 * aninhado como elemento com o nome da propriedade; lista como elemento com o nome da propriedade contendo um elemento
 * por item, com o nome do método "add" sem o prefixo. Sem atributos "id". Exemplos:
 * {@code <ConfiguracaoTelao><consultasTelao><consultaTelao paginas="0" tempoPagina="5"><parametroConsultaPersistent
 * cargo="1" eleicao="1001" .../></consultaTelao></consultasTelao></ConfiguracaoTelao>} e
 * {@code <TiposConsultaDivulga><tiposConsulta><tipoConsulta idByString="votaNomi" descricao="..." nomeGrupo="..."/>
 * </tiposConsulta></TiposConsultaDivulga>}.
 * </p>
 * <p>
 * Só entram as propriedades com get e set (listas: get e add); propriedades somente leitura, enums, datas e beans de
 * outro pacote não são gravados. O método "add" da lista é associado à propriedade pelas palavras do nome, cada uma
 * podendo estar no plural com "s" ou "es" (addConsultaTelao: consultasTelao; addParametroConsultaAberta:
 * parametrosConsultasAbertas). Na leitura, atributos e elementos ausentes mantêm o valor inicial do bean.
 * </p>
 * 
 * @param <T> classe do bean raiz
 */
public class XmlBeanManager<T> {

	/** Codificação padrão dos arquivos XML. */
	public static final String ENCODING_PADRAO = "ISO-8859-1";

	private final Class<T> classe;

	public XmlBeanManager(Class<T> classe) {
		this.classe = classe;
	}

	/**
	 * Lê o bean do XML (a codificação é a da declaração XML). Não fecha o InputStream.
	 */
	public T getBean(InputStream in) throws BetwixtXMLParseException {
		try {
			BeanReader leitor = new BeanReader();
			configura(leitor.getXMLIntrospector().getConfiguration(), leitor.getBindingConfiguration());
			leitor.registerBeanClass(classe);
			return classe.cast(leitor.parse(in));
		} catch (Exception e) {
			throw new BetwixtXMLParseException("Erro na leitura de " + classe.getSimpleName() + " em XML: " + e.getMessage(), e);
		}
	}

	/**
	 * Grava o bean em XML na codificação informada e fecha o OutputStream.
	 */
	public void saveBean(T bean, OutputStream out, String encoding) throws BetwixtXMLParseException {
		try {
			BeanWriter escritor = new BeanWriter(new OutputStreamWriter(out, encoding));
			configura(escritor.getXMLIntrospector().getConfiguration(), escritor.getBindingConfiguration());
			escritor.enablePrettyPrint();
			escritor.setInitialIndentLevel(0);
			escritor.writeXmlDeclaration("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>");
			escritor.write(bean);
			escritor.close();
		} catch (Exception e) {
			throw new BetwixtXMLParseException("Erro na gravação de " + classe.getSimpleName() + " em XML: " + e.getMessage(), e);
		}
	}

	private static void configura(IntrospectionConfiguration configuracao, BindingConfiguration ligacao) {
		configuracao.setAttributesForPrimitives(true);
		configuracao.setWrapCollectionsInElement(true);
		configuracao.setPluralStemmer(new PluralPalavras());
		configuracao.setPropertySuppressionStrategy(new SupressaoPropriedades());
		ligacao.setMapIDs(false);
	}

	/**
	 * Associa o método "add" à lista comparando palavra a palavra (camel case), cada palavra da lista podendo ter "s" ou
	 * "es" a mais.
	 */
	private static class PluralPalavras implements PluralStemmer {

		@SuppressWarnings("rawtypes")
		public ElementDescriptor findPluralDescriptor(String nomeSingular, Map mapa) {
			String[] singular = nomeSingular.split("(?=\\p{Upper})");
			for (Object nomePlural : mapa.keySet()) {
				String[] plural = ((String) nomePlural).split("(?=\\p{Upper})");
				boolean corresponde = singular.length == plural.length;
				for (int i = 0; corresponde && i < singular.length; i++) {
					String palavra = singular[i];
					corresponde = plural[i].equalsIgnoreCase(palavra) || plural[i].equalsIgnoreCase(palavra + "s")
							|| plural[i].equalsIgnoreCase(palavra + "es");
				}
				if (corresponde) {
					return (ElementDescriptor) mapa.get(nomePlural);
				}
			}
			return null;
		}
	}

	/**
	 * Mantém só as listas e as propriedades com get e set de tipo primitivo, java.lang (wrappers, String) ou bean do
	 * mesmo pacote (exceto enum).
	 */
	private static class SupressaoPropriedades extends PropertySuppressionStrategy {

		@SuppressWarnings("rawtypes")
		public boolean suppressProperty(Class classe, Class tipo, String nome) {
			if (PropertySuppressionStrategy.DEFAULT.suppressProperty(classe, tipo, nome)) {
				return true;
			}
			if (Collection.class.isAssignableFrom(tipo)) {
				return false;
			}
			if (!possuiSet(classe, nome)) {
				return true;
			}
			if (tipo.isPrimitive() || tipo.getName().startsWith("java.lang.")) {
				return false;
			}
			return tipo.isEnum() || tipo.getPackage() != classe.getPackage();
		}

		private static boolean possuiSet(Class<?> classe, String nome) {
			try {
				for (PropertyDescriptor propriedade : Introspector.getBeanInfo(classe).getPropertyDescriptors()) {
					if (propriedade.getName().equals(nome)) {
						return propriedade.getWriteMethod() != null;
					}
				}
			} catch (IntrospectionException e) {
			}
			return false;
		}
	}
}
