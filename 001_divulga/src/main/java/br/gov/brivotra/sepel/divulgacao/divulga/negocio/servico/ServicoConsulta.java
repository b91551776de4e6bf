package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.NegocioException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.CategoriaProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ParametroConsultaPersistent;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.Proxy;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicoes;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Serviço de consultas.
 */
public interface ServicoConsulta {

	/**
	 * Executa a consulta.
	 * 
	 * @param parametroConsulta parâmetros da consulta.
	 * 
	 * @return Resultado da consulta.
	 * @throws NegocioException Exceção do negócio.
	 */
	OTDResultadoConsulta executarConsulta(ParametroConsulta parametroConsulta) throws NegocioException;

	/**
	 * Busca provedores configurados.
	 * 
	 * @return Lista de provedores.
	 * @throws NegocioException Exceção do negócio.
	 */
	List<Provedor> buscarProvedoresConfigurados() throws NegocioException;

	/**
	 * Busca provedores configurados.
	 * 
	 * @param categoria Categoria do provedor.
	 * @param siglaUF Sigla da UF do provedor.
	 * 
	 * @return Lista de provedores.
	 * 
	 * @throws NegocioException Exceção de negócio.
	 */
	List<Provedor> buscarProvedoresConfigurados(CategoriaProvedor categoria, String siglaUF) throws NegocioException;

	/**
	 * Recupera o nome do provedor selecionado pelo usuário.
	 * 
	 * @return Nome do provedor selecionado.
	 * @throws NegocioException Exceção do negócio.
	 */
	String recuperarNomeProvedorSelecionado() throws NegocioException;

	/**
	 * Recupera as configurações do proxy.
	 * 
	 * @return Configurações do proxy.
	 * @throws NegocioException Exceção do negócio.
	 */
	Proxy recuperarProxyConfigurado() throws NegocioException;

	/**
	 * Recupera a configuração de uso do proxy para realizar as consultas.
	 * 
	 * @return Configuração do uso do proxy.
	 * @throws NegocioException Exceção do negócio.
	 */
	boolean recuperarUsoProxy() throws NegocioException;

	/**
	 * Recupera as consultas que ainda estavam abertas na última utilização do programa.
	 * 
	 * @return Consultas abertas.
	 * @throws NegocioException Exceção do negócio.
	 */
	List<ParametroConsultaPersistent> recuperarParametrosConsultasAbertas() throws NegocioException;

	/**
	 * Recupera o horário de inicialização.
	 * 
	 * @return Horário de inicialização.
	 */
	long getHorarioInicializacao();

	/**
	 * Realiza a conversão de uma classe ParametroConsultaPersistent para ParametroConsulta.
	 * 
	 * @param parametroPersistent Parâmetro a ser convertido.
	 * 
	 * @return Parâmetro de consulta já convertido.
	 * @throws NegocioException Exceção do negócio.
	 */
	ParametroConsulta converterParametroConsultaPersistent(ParametroConsultaPersistent parametroPersistent) throws NegocioException;

	/**
	 * Realiza a conversão de uma classe ParametroConsulta para ParametroConsultaPersistent.
	 * 
	 * @param parametroConsulta Parâmetro a ser convertido.
	 * 
	 * @return Parâmetro de consulta persistido já convertido.
	 * @throws NegocioException Exceção do negócio.
	 */
	ParametroConsultaPersistent converterParametroConsulta(ParametroConsulta parametroConsulta) throws NegocioException;

	/**
	 * Recupera os tipos de exibição de resultados.
	 * 
	 * @return Lista de todos os tipos de consulta.
	 * @throws NegocioException Exceção do negócio.
	 */
	SortedSet<TipoConsulta> buscarTodosTipoConsultas() throws NegocioException;

	/**
	 * Retorna o provedor selecionado.
	 * 
	 * @return Provedor selecionado.
	 */
	Provedor getProvedor();

	/**
	 * Seta o provedor selecionado.
	 * 
	 * @param provedor Provedor selecionado.
	 * 
	 * @throws NegocioException Exceção de negócio.
	 */
	void setProvedor(Provedor provedor) throws NegocioException;

	/**
	 * Grava no arquivo de configuração o nome do provedor selecionado pelo usuário.
	 * 
	 * @param nomeProvedor Nome do provedor a ser gravado.
	 * @throws NegocioException Exceção do negócio.
	 */
	void gravarNomeProvedorSelecionado(String nomeProvedor) throws NegocioException;

	/**
	 * Grava no arquivo de configuração as consultas que estão abertas.
	 * 
	 * @param parametros Parâmetros das consultas abertas a serem gravados.
	 * @throws NegocioException Exceção do negócio.
	 */
	void gravarParametrosConsultasAbertas(List<ParametroConsultaPersistent> parametros) throws NegocioException;

	/**
	 * Grava os dados de configuração persistentes no arquivo DivulgaState.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	void persistirConfiguracaoDivulgaState() throws NegocioException;

	/**
	 * Limpa o cache com os dados dos arquivos de consulta.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	void limparCacheArquivosDados() throws NegocioException;

	/**
	 * Recupera a data/hora da última sinalização de uso pelo programa.
	 * 
	 * @return Data/hora da última sinalização de uso pelo programa.
	 * @throws NegocioException Exceção do negócio.
	 */
	Date recuperarDataUltimaSinalizacaoUso() throws NegocioException;

	/**
	 * Grava no arquivo de configuração a data/hora da última sinalização de uso.
	 * 
	 * @param dataUltimaSinalizacao Data/hora da última sinalização de uso.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	void gravarDataUltimaSinalizacaoUso(Date dataUltimaSinalizacao) throws NegocioException;

	/**
	 * Recupera a permissão do TSE para utilizar provedores configurados
	 * pelos TREs.
	 * 
	 * @return Verdadeiro se o uso de provedores do TRE é permitido.
	 * @throws NegocioException Exceção do negócio.
	 */
	boolean recuperarPermissaoTSE() throws NegocioException;

	/**
	 * Recupera a informação se há um provedor do TRE configurado para
	 * o processo de consultas.
	 * 
	 * @return Verdadeiro se há provedor do TRE configurado.
	 * @throws NegocioException Exceção do negócio.
	 */
	boolean recuperarHasProvedoresTRE() throws NegocioException;

	/**
	 * Recupera a UF dos provedores do TRE. Formato, ex: DF / BA
	 * 
	 * @return UF dos provedores do TRE.
	 * @throws NegocioException Exceção do negócio.
	 */
	String recuperarUFProvedoresTRE() throws NegocioException;

	/**
	 * Grava no arquivo de configuração a permissão concedida pelo TSE para utilizar provedores
	 * configurados pelos TREs.
	 * 
	 * @param permissao Permissão a ser gravada.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	void gravarPermissaoTSE(boolean permissao) throws NegocioException;

	/**
	 * Grava no arquivo de configuração a configuração de uso do proxy para realizar
	 * consultas.
	 * 
	 * @param usoProxy Configuração de uso do proxy a ser gravada.
	 * @throws NegocioException Exceção do negócio.
	 */
	void gravarUsoProxy(boolean usoProxy) throws NegocioException;

	/**
	 * Grava no arquivo de configuração a sinalização se há um provedor do TRE configurado
	 * para o processo de consultas.
	 * 
	 * @param hasProvedoresTRE Sinalização a ser gravada.
	 * @throws NegocioException Exceção do negócio.
	 */
	void gravarHasProvedoresTRE(boolean hasProvedoresTRE) throws NegocioException;

	/**
	 * Grava no arquivo de configuração a UF dos provedores do TRE.
	 * 
	 * @param uf UF dos provedores do TRE.
	 * @throws NegocioException Exceção do negócio.
	 */
	void gravarUFProvedoresTRE(String uf) throws NegocioException;

	/**
	 * Grava no arquivo de configuração as configurações do proxy.
	 * 
	 * @param proxy Configurações do proxy a serem gravadas.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	void gravarProxyConfigurado(Proxy proxy) throws NegocioException;

	/**
	 * Grava no arquivo de configuração os provedores configurados pelo usuário.
	 * 
	 * @param provedores Provedores do usuário.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	void gravarProvedoresLocais(List<Provedor> provedores) throws NegocioException;

	/**
	 * Recupera a classe de eleições.
	 * 
	 * @return Eleições recuperadas.
	 * @throws NegocioException Exceção do negócio.
	 * @throws ArquivoException Exceção de arquivo.
	 */
	Eleicoes recuperarEleicoes() throws NegocioException, ArquivoException;

	/**
	 * Recupera a lista de coligações.
	 * 
	 * @param eleicao Eleição selecionada.
	 * @param cargo Cargo selecionado.
	 * @param abrangencia Abrangência selecionada.
	 * @param municipio Municipio selecionado.
	 * @param idTipoConsulta Tipo de consulta.
	 * 
	 * @return Lista de coligações.
	 * @throws NegocioException Exceção do negócio.
	 */
	List<Coligacao> recuperarColigacoes(Eleicao eleicao, CargoPergunta cargo, AbrangenciaDominio abrangencia, MunicipioDominio municipio, IdTipoConsulta idTipoConsulta) throws NegocioException;

	
	/**
	 * Recupera as configurações necessárias para o funcionamento do modo "telao".
	 * 
	 * @return Configuração de consultas telão.
	 * 
	 * @throws NegocioException Exceção de negócio.
	 */
	List<ConsultaTelao> buscarConfiguracaoConsultasTelao() throws NegocioException;

	/**
	 * Busca na pasta especificada a configuração de consultas para o modo telão.
	 * 
	 * @param pasta Pasta a ser analisada.
	 * 
	 * @return Lista de consultas configuradas para modo telão.
	 * 
	 * @throws NegocioException Exceção de negócio.
	 */
	List<ConsultaTelao> buscarConfiguracaoConsultasTelaoPastaRemota(Pasta pasta) throws NegocioException;

	/**
	 * Grava a configuração de consultas do modo telão na pasta informada.
	 * 
	 * @param consultas Consultas para gravar.
	 * @param pasta Pasta para gravar.
	 * 
	 * @throws NegocioException Exceção de negócio.
	 */
	void gravarConfiguracaoTelaoRepositorioPastaRemota(List<ConsultaTelao> consultas, Pasta pasta) throws NegocioException;

	/**
	 * Grava a configuração de consultas do modo telão no repositório.
	 * 
	 * @param consultas Consultas para gravar.
	 * @throws NegocioException Exceção de negócio.
	 */
	void gravarConfiguracaoTelaoRepositorio(List<ConsultaTelao> consultas) throws NegocioException;

	/**
	 * Realiza a conversão de uma classe ParametroConsultaPersistent para ParametroConsulta.
	 * 
	 * @param tipoEleicao Tipo de eleição.
	 * @param parametroPersistido Parâmetros persistidos.
	 * 
	 * @return Parâmetro convertido.
	 * 
	 * @throws NegocioException Exceção de negócio.
	 */
	ParametroConsulta converterParametroConsultaPersistent(TipoEleicao tipoEleicao, ParametroConsultaPersistent parametroPersistido)
			throws NegocioException;

	/**
	 * Seta o horário de inicialização.
	 * 
	 * @param horarioInicializacao Horário de inicialização a ser setado.
	 */
	void setHorarioInicializacao(long horarioInicializacao);

	/**
	 * Monta um mapa das abrangências de domínio das eleições informadas.
	 * 
	 * @param eleicoes Eleições.
	 * 
	 * @return Mapa de abrangência de domínio.
	 * 
	 * @throws NegocioException Exceção de negócio.
	 * @throws ArquivoException Exceção de arquivo.
	 */
	Map<String, AbrangenciaDominio> recuperarMapaAbrangenciaDominio(OTDEleicoes eleicoes) throws NegocioException, ArquivoException;

	/**
	 * Copia o arquivo de configuração DivulgaState seguro para a máquina local.
	 * 
	 * @param sobrescrever Se verdadeiro sobrescreve o arquivo existente.
	 * 
	 * @return Verdadeiro caso o arquivo foi copiado. Falso, caso contrário.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	boolean copiarArquivoConfiguracaoDivulgaStateSeguro(boolean sobrescrever) throws NegocioException;

	/**
	 * Copia o arquivo de configuração de provedores para a máquina local.
	 * 
	 * @param sobrescrever Se verdadeiro sobrescreve o arquivo existente.
	 * 
	 * @return Diz se algum arquivo foi copiado.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	boolean copiarArquivoConfiguracaoProvedor(boolean sobrescrever) throws NegocioException;

	/**
	 * Copia o arquivo de configuração de provedores seguro para a máquina local.
	 * 
	 * @param sobrescrever Se verdadeiro sobrescreve o arquivo existente.
	 * 
	 * @return Diz se algum arquivo foi copiado.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	boolean copiarArquivoConfiguracaoProvedorSeguro(boolean sobrescrever) throws NegocioException;

	/**
	 * Copia o arquivo de configuração do telão para a máquina local.
	 * 
	 * @param sobrescrever Se verdadeiro sobrescreve o arquivo existente.
	 * 
	 * @return Diz se algum arquivo foi copiado.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	boolean copiarArquivoConfiguracaoTelao(boolean sobrescrever) throws NegocioException;

	/**
	 * Copia o arquivo de configuração JCEManager para a máquina local.
	 * 
	 * @param sobrescrever Se verdadeiro sobrescreve o arquivo existente.
	 * 
	 * @return Verdadeiro caso o arquivo foi copiado. Falso, caso contrário.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	boolean copiarArquivoConfiguracaoDivulgaJCEManager(boolean sobrescrever) throws NegocioException;

	/**
	 * Copia o arquivo VersaoConfigDivulga para o disco local.
	 * 
	 * @throws NegocioException Exceção do negócio.
	 */
	void copiarArquivoVersaoConfigDivulga() throws NegocioException;

	/**
	 * Informa se o arquivo VersaoConfigDivulga existe localmente.
	 *
	 * @return Retorna a existência do arquivo de configuração.
	 * @throws NegocioException Exceção do negócio.
	 */
	boolean existeArquivoVersaoConfigDivulgaLocal() throws NegocioException;
	
	/**
	 * Limpa a configuração do telão no repositório.
	 *
	 * @throws NegocioException Exceção do negócio.
	 */
	void limparConfiguracaoTelaoRepositorio() throws NegocioException;

}
