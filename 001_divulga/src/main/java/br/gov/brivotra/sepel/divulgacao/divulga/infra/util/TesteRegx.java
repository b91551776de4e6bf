/*
 * Tests one file name against three zip-name patterns in order and prints the first that matches,
 * or "nada".
 */
package br.gov.brivotra.sepel.divulgacao.divulga.infra.util;

public class TesteRegx {

    public static void main(String[] args)
    {
        try {
            String reg1 ="[ce][^a-zA-Z].+[.]zip";
            String reg2 ="[dD][fF].+[.]zip";
            String reg3 =".+[.]zip";
            String nomeArq = "c.zip";
            // "c.zip" fails reg1, which needs a non-letter plus at least one more character before
            // ".zip", so "reg 3" prints.
            if(nomeArq.matches(reg1))
            {
                System.out.println("reg 1");
            }
            else if(nomeArq.matches(reg2))
            {
                System.out.println("reg 2");
            }
            else if(nomeArq.matches(reg3))
            {
                System.out.println("reg 3");
            } else {
                System.out.println("nada");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
