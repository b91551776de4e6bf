/*
 * Maps file names to the folders they are read from for one Provedor. inicia must run first: it
 * builds one PastaDataSource per ProvedorOrigem, keyed by the origin's indice, through the
 * subclass hook criaPasta. getPasta(nomeArquivo) then picks the entry whose regular expression
 * matches the name and returns its folder, plus a contingency folder when one is set.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.ProvedorOrigem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DataSource {

    // Pastas que serao utilizadas pela classe DataSource para recuperar o "Conteudo"
    private Map<Integer, PastaDataSource> pastasDataSource;

    private Provedor provedor;

    public abstract Pasta getPasta();

    public List<Pasta> getPasta( String nomeArquivo ) throws PersistenciaException {

        // Identifica a pasta
        PastaDataSource retorno = null;

        // The entries are visited in HashMap order, not in configuration order, so if two
        // expressions match the same name, which one is chosen is not fixed.
        for ( Integer ind : pastasDataSource.keySet() ) {
            PastaDataSource pds = pastasDataSource.get( ind );
            // Encontrou a pasta
            if( nomeArquivo.matches( pds.getExpressao() ) ) {
                retorno = pds;
                break;
            }

        }

        

        // A name that matches no expression is an error rather than an empty list.
        if( retorno == null ) {
            throw new PersistenciaException( "Nenhuma pasta encontrada para o arquivo " + nomeArquivo );
        }

        List<Pasta> mapaPastas = new ArrayList<Pasta>();

        mapaPastas.add( retorno.getPasta() );

        // Adiciona a pasta de contingencia ao mapa
        if( retorno.getContingencia() != null && retorno.getContingencia() != 0 ) {
            Pasta pastaContingencia = pastasDataSource.get( retorno.getContingencia() ).getPasta();
            mapaPastas.add( pastaContingencia );
        }

        return mapaPastas;

    }

    public Provedor getProvedor() {
        return this.provedor;
    }

    public void inicia( Provedor provedor ) throws PersistenciaException {

        try {
            // The map is rebuilt on every call, so calling inicia again replaces all earlier
            // folders. An origin that repeats an indice overwrites the earlier one.
            this.pastasDataSource = new HashMap<Integer, PastaDataSource>();
            this.provedor = provedor;

            // Inicia as informacoes sobre as pastas
            for ( ProvedorOrigem provedorOrigem : provedor.getListaProvedorOrigem() ) {

                Pasta pasta = criaPasta( provedorOrigem );

                PastaDataSource pds = new PastaDataSource();
                pds.setPasta( pasta );
                pds.setExpressao( provedorOrigem.getExpressao() );
                pds.setContingencia( provedorOrigem.getContingencia() );

                pastasDataSource.put( provedorOrigem.getIndice(), pds );
            }

        }
        catch ( Exception e ) {
            throw new PersistenciaException( "Erro ao iniciar o DataSource", e );
        }

    }

    /**
     * Subclass hook that builds the concrete Pasta for one origin entry.
     */
    protected abstract Pasta criaPasta( ProvedorOrigem provedorOrigem ) throws PersistenciaException;

}
