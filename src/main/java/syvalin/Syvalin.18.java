package syvalin;

import CiscoSsh.CiscoSsh_2;

import Telnet.Telnet_2;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Reads the running configuration of a DSLAM over SSH or Telnet, parses its speed profiles and
 * records each one as a PERFIL detail with two capacity characteristics.
 */
public class Syvalin {

  

    /**
     * Reads the Visionnet DSLAM given by idElemento over SSH and records its ADSL service profiles
     * for that element only. This applies only when the element is model A2024 or A2048.
     */
    public static void obtenerInfoPerfilesDslamVisionnet(Connection conInfraestructura, Connection conComercial, int idElemento) throws Exception {

        System.out.println("elemento:" + idElemento);

        //buscando datos de conexion del elemento
        String ipElemento = obtenerIpElemento(conInfraestructura, idElemento);
        System.out.println("IP:" + ipElemento);

        CiscoSsh_2 dslam = new CiscoSsh_2(ipElemento);
        dslam.conectar("usuario_dslam", "CONTRASENA_PLACEHOLDER");

        String resultado = ejecutarEnEquipo(dslam, "show runningcfg");

        //limpiando secuencias de control y paginacion de la terminal
        resultado = resultado.replace("\r", "");
        resultado = resultado.replace("--", "");
        resultado = resultado.replace("[Q", "");
        resultado = resultado.replace("quit|D ", "");
        resultado = resultado.replace("dump|up|down]", "");
        resultado = resultado.replace("dump|down]", "");
        resultado = resultado.replace("([q]Quit,[g]Go to end,[any key]Continue...)", "");
        // The full escape sequences are removed before the bare fragments below. Stripping "[0m"
        // or "[1A" first would break them apart, so these longer strings would no longer match and
        // the escape bytes would stay in the text.
        resultado = resultado.replace("\u001B7\u001B[7m\u001B[0m\u001B[31m ", "");
        resultado = resultado.replace("\u001B[0m\u001B[1A\u001B[2K\u001B[0m\u001B8\u001B[1A", "");
        resultado = resultado.replace("[7m", "");
        resultado = resultado.replace("[0m", "");
        resultado = resultado.replace("[31m", "");
        resultado = resultado.replace("[1A", "");
        resultado = resultado.replace("[2K", "");
        // This is a literal backslash followed by t, not a tab character, so real tabs stay in the
        // text.
        resultado = resultado.replace("\\t", "");
        resultado = resultado.replace("[K", "");
        resultado = resultado.replace("\u001B[m\u001B[32m", "");
        resultado = resultado.replace("[1m", "");
        resultado = resultado.replace("[36m", "");


        String res[] = resultado.split("\n");

        int idTipo = obtenerIdTipoElemento(conInfraestructura, "DSLAM");
        // Brand, type and model ids are looked up once before the loop. Every profile line is
        // compared against these same two model ids.
        int idMarca1 = obtenerIdMarca(conInfraestructura, "VISIONNET");
        int idModelo1 = obtenerIdModelo(conInfraestructura, "A2024", idMarca1, idTipo);
        int idModelo2 = obtenerIdModelo(conInfraestructura, "A2048", idMarca1, idTipo);

        for (int i = 0; i < res.length; i++) {

            String linea = res[i];

            String perfil = "";
            String perfil1[] = null;
            String perfil2 = "";
            String perfil3[] = null;
            String perfil4 = "";
            String perfil5 = "";
            String todoPerfil[] = null;

            if (linea.contains("profile service adsl")) {

                todoPerfil = linea.split(" ");

                // Expects at least one line after the header, or two when the next one is blank. A
                // header that ends the output makes these reads throw.
                System.out.println("linea:" + res[i+1] + "|");
                
                //el nombre del perfil esta en la linea siguiente, o en la otra si esa viene vacia
                if(!res[i+1].equalsIgnoreCase(" ") && !res[i+1].equalsIgnoreCase("") ){
                    linea = res[i + 1];
                }
                else{
                    linea = res[i + 2];
                }

                // The profile number is the fourth space-separated token of the header line. Any
                // extra space before it adds an empty token and shifts the index.
                perfil = todoPerfil[3];

                String perfilNombre[] = linea.split(" ");

                String nom = perfilNombre[2];

                System.out.println("numero:" + perfil);
                System.out.println("nombre:" + nom);

                // The third space-separated token must hold the name in double quotes. For
                // example, "d2048u512" split on the quote gives ["", "d2048u512"], and index 1 is
                // the description.
                String descripcionPerfil[] = nom.split("\"");

                String descripcion = descripcionPerfil[1];
                System.out.println("descripcion:" + descripcion);

                if (!descripcion.equalsIgnoreCase("bloqueado")) {

                    // The description must look like d<down>u<up>. For "d2048u512", splitting on
                    // "d" gives ["", "2048u512"], and splitting that on "u" gives ["2048", "512"],
                    // so down is 2048 and up is 512. A description with no "d" followed later by a
                    // "u" makes these index reads throw and ends the whole run.
                    perfil1 = descripcion.split("d");

                    perfil2 = perfil1[1];

                    perfil3 = perfil2.split("u");

                    perfil4 = perfil3[0];
                    perfil5 = perfil3[1];

                    System.out.println("down:" + perfil4);
                    System.out.println("up:" + perfil5);

                } else {
                    // A profile named bloqueado, in any letter case, has no speeds, so that word
                    // itself is stored as both capacities.
                    perfil4 = "bloqueado";
                    perfil5 = "bloqueado";
                }

                // The query is limited to this element and to the two Visionnet models. An element
                // of any other model is still queried and parsed, but nothing is written for it.
                String sql = "select ID_ELEMENTO as idElemento, MODELO_ELEMENTO_ID as modeloId from DB_INFRAESTRUCTURA.INFO_ELEMENTO where MODELO_ELEMENTO_ID in ('"
                        + idModelo1 + "', '" + idModelo2 + "') " + "and ID_ELEMENTO='" + idElemento + "'";

                PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                ResultSet rset2 = stmt2.executeQuery();
                while (rset2.next()) {

                    int id = rset2.getInt("idElemento");
                    int modelo = rset2.getInt("modeloId");

                    System.out.println("idElemento:" + id);
                    System.out.println("idModelo:" + modelo);

                    System.out.println("perfil:" + perfil);
                    System.out.println("descripcion:" + descripcion);

                    int idDetalle1 = 0;

                    int idCaracteristica1 = obtenerIdCaracteristica("CAPACIDAD1", conComercial);
                    int idCaracteristica2 = obtenerIdCaracteristica("CAPACIDAD2", conComercial);

                    if (modelo == idModelo1 || modelo == idModelo2) {

                        // CAPACIDAD2 receives the downstream value and CAPACIDAD1 the upstream
                        // one. Swapping the arguments swaps the stored speeds.
                        idDetalle1 = grabarInfoDetalleElemento(id, "PERFIL", perfil, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica2, perfil4, perfil, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica1, perfil5, perfil, conInfraestructura);

                    }

                }

                stmt2.close();
                rset2.close();

            }

            System.out.println("----");

        }

    }

    
    /**
     * Reads the Iskratel DSLAM given by idElemento over Telnet and records its dsl profiles for
     * that element only. This applies only when the element is model MEA1 or MEA3.
     */
    public static void obtenerInfoPerfilesDslamIskratel(Connection conInfraestructura, Connection conComercial, int idElemento) throws Exception {

        //buscando datos de conexion del elemento
        String ipElemento = obtenerIpElemento(conInfraestructura, idElemento);

        Telnet_2 dslam = new Telnet_2(ipElemento, "usuario_mea", "CONTRASENA_PLACEHOLDER");

        dslam.connect("#", "#", "", "MEA");

        String prompt = "#";

        dslam.escribir("show running-config");

        String resultado = dslam.readUntil(prompt);

        // The configuration is read before quitting. The quit command asks for a y/n confirmation,
        // which must be awaited and answered before disconnecting.
        dslam.escribir("quit");
        dslam.readUntil("(y/n)");

        dslam.escribir("y\n");

        dslam.desconectar();

        String res[] = resultado.split("\n");

        int idTipo = obtenerIdTipoElemento(conInfraestructura, "DSLAM");
        int idMarca2 = obtenerIdMarca(conInfraestructura, "ISKRATEL");
        int idModelo3 = obtenerIdModelo(conInfraestructura, "MEA1", idMarca2, idTipo);
        int idModelo4 = obtenerIdModelo(conInfraestructura, "MEA3", idMarca2, idTipo);

        for (int i = 0; i < res.length; i++) {

            String linea = res[i];

            String perfil = "";
            String perfil1[] = null;
            String perfil2 = "";
            String perfil3[] = null;
            String perfil4 = "";
            String perfil5 = "";
            String todoPerfil[] = null;

            // Lines containing DSMaxDataRate are skipped even when they also contain "dsl
            // profile".
            if (linea.contains("dsl profile") && !linea.contains("DSMaxDataRate")) {

                todoPerfil = linea.split(" ");

                // The profile name is the third token and serves as number, name and description
                // at once. It must therefore itself follow the d<down>u<up> form, e.g. "d4096u768"
                // gives down 4096 and up 768.
                perfil = todoPerfil[2];

                String nom = perfil;

                System.out.println("numero:" + perfil);
                System.out.println("nombre:" + nom);

                String descripcion = perfil;
                System.out.println("descripcion:" + descripcion);

                if (!descripcion.equalsIgnoreCase("bloqueado")) {

                    perfil1 = descripcion.split("d");

                    perfil2 = perfil1[1];

                    perfil3 = perfil2.split("u");

                    perfil4 = perfil3[0];
                    perfil5 = perfil3[1];

                    System.out.println("down:" + perfil4);
                    System.out.println("up:" + perfil5);

                } else {
                    perfil4 = "bloqueado";
                    perfil5 = "bloqueado";
                }

                String sql = "select ID_ELEMENTO as idElemento, MODELO_ELEMENTO_ID as modeloId from DB_INFRAESTRUCTURA.INFO_ELEMENTO where MODELO_ELEMENTO_ID in ('"
                        + idModelo3 + "', '" + idModelo4 + "') " + "and ID_ELEMENTO='" + idElemento + "'";

                PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                ResultSet rset2 = stmt2.executeQuery();
                while (rset2.next()) {

                    int id = rset2.getInt("idElemento");
                    int modelo = rset2.getInt("modeloId");

                    System.out.println("idElemento:" + id);
                    System.out.println("idModelo:" + modelo);

                    System.out.println("perfil:" + perfil);
                    System.out.println("descripcion:" + descripcion);

                    int idDetalle1 = 0;

                    int idCaracteristica1 = obtenerIdCaracteristica("CAPACIDAD1", conComercial);
                    int idCaracteristica2 = obtenerIdCaracteristica("CAPACIDAD2", conComercial);

                    if (modelo == idModelo3 || modelo == idModelo4) {

                        // The profile name is stored as both value and description of the detail,
                        // because this output carries no separate profile number.
                        idDetalle1 = grabarInfoDetalleElemento(id, "PERFIL", descripcion, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica2, perfil4, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica1, perfil5, descripcion, conInfraestructura);

                    }

                }

                stmt2.close();
                rset2.close();

            }

            System.out.println("----");

        }

    }

    /**
     * Reads one Visionnet DSLAM over SSH and records its parsed profiles on every A2024 and A2048
     * element.
     */
    public static void obtenerInfoPerfilesDslam(Connection conInfraestructura, Connection conComercial, int idElemento) throws Exception {

        //buscando datos de conexion del elemento
        String ipElemento = obtenerIpElemento(conInfraestructura, idElemento);

        CiscoSsh_2 dslam = new CiscoSsh_2(ipElemento);
        dslam.conectar("usuario_dslam", "CONTRASENA_PLACEHOLDER");

        String resultado = ejecutarEnEquipo(dslam, "show runningcfg");

        //limpiando secuencias de control y paginacion de la terminal
        resultado = resultado.replace("\r", "");
        resultado = resultado.replace("--", "");
        resultado = resultado.replace("[Q", "");
        resultado = resultado.replace("quit|D ", "");
        resultado = resultado.replace("dump|up|down]", "");
        resultado = resultado.replace("dump|down]", "");
        resultado = resultado.replace("([q]Quit,[g]Go to end,[any key]Continue...)", "");
        resultado = resultado.replace("\u001B7\u001B[7m\u001B[0m\u001B[31m ", "");
        resultado = resultado.replace("\u001B[0m\u001B[1A\u001B[2K\u001B[0m\u001B8\u001B[1A", "");
        resultado = resultado.replace("[7m", "");
        resultado = resultado.replace("[0m", "");
        resultado = resultado.replace("[31m", "");
        resultado = resultado.replace("[1A", "");
        resultado = resultado.replace("[2K", "");
        resultado = resultado.replace("\\t", "");
        resultado = resultado.replace("[K", "");
        resultado = resultado.replace("\u001B[m\u001B[32m", "");
        resultado = resultado.replace("[1m", "");
        resultado = resultado.replace("[36m", "");

        String res[] = resultado.split("\n");

        int idTipo = obtenerIdTipoElemento(conInfraestructura, "DSLAM");
        int idMarca1 = obtenerIdMarca(conInfraestructura, "VISIONNET");
        int idMarca2 = obtenerIdMarca(conInfraestructura, "ISKRATEL");
        int idModelo1 = obtenerIdModelo(conInfraestructura, "A2024", idMarca1, idTipo);
        int idModelo2 = obtenerIdModelo(conInfraestructura, "A2048", idMarca1, idTipo);
        obtenerIdModelo(conInfraestructura, "MEA1", idMarca2, idTipo);
        obtenerIdModelo(conInfraestructura, "MEA3", idMarca2, idTipo);

        for (int i = 0; i < res.length; i++) {

            String linea = res[i];

            String perfil = "";
            String perfil1[] = null;
            String perfil2 = "";
            String perfil3[] = null;
            String perfil4 = "";
            String perfil5 = "";
            String todoPerfil[] = null;

            if (linea.contains("profile service adsl")) {

                todoPerfil = linea.split(" ");

                perfil = todoPerfil[3];

                // The number and the quoted name both come from the header line itself, tokens 3
                // and 2. The Visionnet method above reads the name from the following line
                // instead.
                String perfilNombre[] = linea.split(" ");

                String nom = perfilNombre[2];

                System.out.println("numero:" + perfil);
                System.out.println("nombre:" + nom);

                String descripcionPerfil[] = nom.split("\"");

                String descripcion = descripcionPerfil[1];
                System.out.println("descripcion:" + descripcion);

                if (!descripcion.equalsIgnoreCase("bloqueado")) {

                    perfil1 = descripcion.split("d");

                    perfil2 = perfil1[1];

                    perfil3 = perfil2.split("u");

                    perfil4 = perfil3[0];
                    perfil5 = perfil3[1];

                    System.out.println("down:" + perfil4);
                    System.out.println("up:" + perfil5);

                } else {
                    perfil4 = "bloqueado";
                    perfil5 = "bloqueado";
                }

                // There is no ID_ELEMENTO filter here. Each parsed profile is written for every
                // element of model A2024 or A2048, not just for the element whose configuration
                // was read.
                String sql = "select ID_ELEMENTO as idElemento, MODELO_ELEMENTO_ID as modeloId from DB_INFRAESTRUCTURA.INFO_ELEMENTO where MODELO_ELEMENTO_ID in ('"
                        + idModelo1 + "', '" + idModelo2 + "') ";

                PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                ResultSet rset2 = stmt2.executeQuery();
                while (rset2.next()) {

                    int id = rset2.getInt("idElemento");
                    int modelo = rset2.getInt("modeloId");

                    System.out.println("idElemento:" + id);
                    System.out.println("idModelo:" + modelo);

                    System.out.println("perfil:" + perfil);
                    System.out.println("descripcion:" + descripcion);

                    int idDetalle1 = 0;

                    int idCaracteristica1 = obtenerIdCaracteristica("CAPACIDAD1", conComercial);
                    int idCaracteristica2 = obtenerIdCaracteristica("CAPACIDAD2", conComercial);

                    if (modelo == idModelo1 || modelo == idModelo2) {

                        idDetalle1 = grabarInfoDetalleElemento(id, "PERFIL", perfil, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica2, perfil4, perfil, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica1, perfil5, perfil, conInfraestructura);

                    }

                }

                stmt2.close();
                rset2.close();

            }

            System.out.println("----");

        }

    }

    /**
     * Reads one Iskratel DSLAM over Telnet and records its parsed profiles on every MEA1 and MEA3
     * element.
     */
    public static void obtenerInfoPerfilesDslamMea(Connection conInfraestructura, Connection conComercial, int idElemento) throws Exception {

        //buscando datos de conexion del elemento
        String ipElemento = obtenerIpElemento(conInfraestructura, idElemento);

        Telnet_2 dslam = new Telnet_2(ipElemento, "usuario_mea", "CONTRASENA_PLACEHOLDER");

        dslam.connect("#", "#", "", "MEA");

        String prompt = "#";

        dslam.escribir("show running-config");

        String resultado = dslam.readUntil(prompt);

        dslam.escribir("quit");
        dslam.readUntil("(y/n)");

        dslam.escribir("y\n");

        dslam.desconectar();

        String res[] = resultado.split("\n");

        int idTipo = obtenerIdTipoElemento(conInfraestructura, "DSLAM");
        int idMarca1 = obtenerIdMarca(conInfraestructura, "VISIONNET");
        int idMarca2 = obtenerIdMarca(conInfraestructura, "ISKRATEL");
        obtenerIdModelo(conInfraestructura, "A2024", idMarca1, idTipo);
        obtenerIdModelo(conInfraestructura, "A2048", idMarca1, idTipo);
        int idModelo3 = obtenerIdModelo(conInfraestructura, "MEA1", idMarca2, idTipo);
        int idModelo4 = obtenerIdModelo(conInfraestructura, "MEA3", idMarca2, idTipo);

        for (int i = 0; i < res.length; i++) {

            String linea = res[i];

            String perfil = "";
            String perfil1[] = null;
            String perfil2 = "";
            String perfil3[] = null;
            String perfil4 = "";
            String perfil5 = "";
            String todoPerfil[] = null;

            if (linea.contains("dsl profile") && !linea.contains("DSMaxDataRate")) {

                todoPerfil = linea.split(" ");

                // The profile name is the third token and serves as number, name and description
                // at once. It must therefore itself follow the d<down>u<up> form, e.g. "d4096u768"
                // gives down 4096 and up 768.
                perfil = todoPerfil[2];

                String nom = perfil;

                System.out.println("numero:" + perfil);
                System.out.println("nombre:" + nom);

                String descripcion = perfil;
                System.out.println("descripcion:" + descripcion);

                if (!descripcion.equalsIgnoreCase("bloqueado")) {

                    perfil1 = descripcion.split("d");

                    perfil2 = perfil1[1];

                    perfil3 = perfil2.split("u");

                    perfil4 = perfil3[0];
                    perfil5 = perfil3[1];

                    System.out.println("down:" + perfil4);
                    System.out.println("up:" + perfil5);

                } else {
                    perfil4 = "bloqueado";
                    perfil5 = "bloqueado";
                }

                // There is no ID_ELEMENTO filter here. Each parsed profile is written for every
                // element of model MEA1 or MEA3, not just for the element whose configuration was
                // read.
                String sql = "select ID_ELEMENTO as idElemento, MODELO_ELEMENTO_ID as modeloId from DB_INFRAESTRUCTURA.INFO_ELEMENTO where MODELO_ELEMENTO_ID in ('"
                        + idModelo3 + "', '" + idModelo4 + "') ";

                PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                ResultSet rset2 = stmt2.executeQuery();
                while (rset2.next()) {

                    int id = rset2.getInt("idElemento");
                    int modelo = rset2.getInt("modeloId");

                    System.out.println("idElemento:" + id);
                    System.out.println("idModelo:" + modelo);

                    System.out.println("perfil:" + perfil);
                    System.out.println("descripcion:" + descripcion);

                    int idDetalle1 = 0;

                    int idCaracteristica1 = obtenerIdCaracteristica("CAPACIDAD1", conComercial);
                    int idCaracteristica2 = obtenerIdCaracteristica("CAPACIDAD2", conComercial);

                    if (modelo == idModelo3 || modelo == idModelo4) {

                        idDetalle1 = grabarInfoDetalleElemento(id, "PERFIL", descripcion, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica2, perfil4, descripcion, conInfraestructura);
                        grabarInfoDetalleCaracteristica(idDetalle1, idCaracteristica1, perfil5, descripcion, conInfraestructura);

                    }

                }

                stmt2.close();
                rset2.close();

            }

            System.out.println("----");

        }

    }
    
    
     /**
      * Returns the id of the INTERNET DEDICADO product with company code 09 when the plan detail
      * rows selected by column tipo include it. Otherwise it returns 0.
      */
     public static int obtenerProductoPorPlan(Connection conComercial,int idPlan, String tipo) throws Exception {

        int idProd = 0;

        ArrayList productos = new ArrayList();

        //tipo es un nombre de columna, no se puede pasar como parametro
        if (tipo != null && !tipo.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            // For example, PLAN_ID passes this check, while anything with spaces, quotes or
            // operators is rejected before the text reaches the SQL.
            throw new IllegalArgumentException("Nombre de columna no valido: " + tipo);
        }

        String sql = "select PRODUCTO_ID as idProducto from DB_COMERCIAL.INFO_PLAN_DET where " + tipo + "='" + idPlan + "' ";

        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();

        while (rset2.next()) {
            productos.add(rset2.getInt("idProducto"));
            System.out.println("idProducto:" + rset2.getInt("idProducto"));
        }
        rset2.close();
        stmt2.close();
        

        int producto = 0;

        sql = "select ID_PRODUCTO as idProducto from DB_COMERCIAL.ADMI_PRODUCTO where DESCRIPCION_PRODUCTO='INTERNET DEDICADO' and EMPRESA_COD='09'";

        stmt2 = conComercial.prepareStatement(sql);
        rset2 = stmt2.executeQuery();

        // Only the first matching product row is used. With no row, producto stays 0 and the
        // method returns 0.
        if (rset2.next()) {
            producto = rset2.getInt("idProducto");
        }
        rset2.close();
        stmt2.close();

        System.out.println("producto:" + producto);

        // The list holds Integer values boxed from getInt, and contains boxes producto to Integer
        // as well, so the match is by value. Storing any other numeric type in the list would
        // never match.
        if (productos.contains(producto)) {
            idProd = producto;
        }

        System.out.println("idProd:" + idProd);

        return idProd;

    }
     
     
    
}
