/*
 * Turns each regular file in a fixed folder into a .zip beside it, written through
 * ZipinhoOutputStream with the file's full name, "SHA-1" and a key string.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.infra.util;

import br.gov.brivotra.sepel.trataarq.zipinho.ZipinhoOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ZipinhoUtils {
    // Gera, para cada arquivo da pasta, um zip de mesmo nome base via ZipinhoOutputStream
    public static void main(String[] args)
    {
        try {
            File pasta = new File("D:/Projetos/2012/divulgacao/aplicacao/divulga/extResources/sandbox-provedor-teste/2012/simulado/2/config");
            for(File f : pasta.listFiles())
            {
                if(f.isFile())
                {
                    FileInputStream fis = new FileInputStream(f);
                    // Base name is the text before the first dot, so "a.b.txt" gives "a.zip"; with
                    // no dot, indexOf is -1, substring throws and the catch ends the whole run.
                    int ipos = f.getName().indexOf(".");
                    String nome = f.getName().substring(0,ipos);
                    ZipinhoOutputStream zos = new ZipinhoOutputStream(new FileOutputStream(new File(pasta,nome+".zip")), f.getName(), "SHA-1", "CHAVE_ZIPINHO_PLACEHOLDER")   ;
                    byte[] buf = new byte[512];
                    int cont = 0;
                    // read returns -1 at end of file, and only the cont bytes actually read go to
                    // the zip.
                    while((cont = fis.read(buf))>0)
                    {
                        zos.write(buf,0,cont);
                    }
                    zos.close();
                    fis.close();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
