package syvalin;

import CiscoSsh.CiscoSsh_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class Syvalin {

    /**
     * crearSecuencias starts each database sequence one above these values, so they must hold the
     * highest id already used before it runs.
     */
    public static int idElemento = 0;
    public static int idIpElemento = 0;
    public static int idUbicacion = 0;
    public static int idEmpresaElemento = 0;
    public static int idEmpresaElementoUbica = 0;
    public static int idHistorialElemento = 0;
    public static int idInterfaceElemento = 0;
    public static int idDetalleInterface = 0;
    public static int idRelacionElemento = 0;

    public static void obtenerValoresPlanPorServicio(Connection conComercial, Connection conInfraestructura) throws Exception {

        String sql = "select SERVICIO.PLAN_ID AS PLAN_ID, SERVICIO.ID_SERVICIO AS ID_SERVICIO, TECNICO.ELEMENTO_ID AS ELEMENTO_ID, TECNICO.INTERFACE_ELEMENTO_ID AS INTERFACE_ELEMENTO_ID "
                + "from DB_COMERCIAL.INFO_SERVICIO SERVICIO, DB_COMERCIAL.INFO_SERVICIO_TECNICO TECNICO "
                + "where ESTADO not like 'Cancel' AND SERVICIO.ID_SERVICIO = TECNICO.SERVICIO_ID";

        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();

        while (rset2.next()) {

            int idPlan = rset2.getInt("PLAN_ID");
            int idServicio = rset2.getInt("ID_SERVICIO");
            // This local idElemento hides the static field of the same name. Everything below uses
            // the service's element, not the counter.
            int idElemento = rset2.getInt("ELEMENTO_ID");
            int idInterface = rset2.getInt("INTERFACE_ELEMENTO_ID");

            // getInt returns 0 for SQL NULL, so services without an element or an interface are
            // skipped entirely.
            if (idElemento != 0 && idInterface != 0) {
                int idProducto = obtenerProductoPorPlan(conComercial, idPlan, "PLAN_ID");

                System.out.println("idPlan:" + idPlan);
                System.out.println("idServicio:" + idServicio);
                System.out.println("idElemento:" + idElemento);
                System.out.println("idInterface:" + idInterface);

                int idCaract1 = obtenerIdCaracteristica("CAPACIDAD1", conComercial);
                System.out.println("idCaract1:" + idCaract1);
                int idProdCaract1 = obtenerIdProductoCaracteristica(idCaract1, idProducto, conComercial);
                System.out.println("id prod caract 1:" + idProdCaract1);

                int idCaract2 = obtenerIdCaracteristica("CAPACIDAD2", conComercial);
                System.out.println("idCaract2:" + idCaract2);
                int idProdCaract2 = obtenerIdProductoCaracteristica(idCaract2, idProducto, conComercial);
                System.out.println("id prod caract 2:" + idProdCaract2);

                int idCaract3 = obtenerIdCaracteristica("CAPACIDAD-PROM1", conComercial);
                System.out.println("idCaract3:" + idCaract3);
                int idProdCaract3 = obtenerIdProductoCaracteristica(idCaract3, idProducto, conComercial);
                System.out.println("id prod caract 3:" + idProdCaract3);

                int idCaract4 = obtenerIdCaracteristica("CAPACIDAD-PROM2", conComercial);
                System.out.println("idCaract4:" + idCaract4);
                int idProdCaract4 = obtenerIdProductoCaracteristica(idCaract4, idProducto, conComercial);
                System.out.println("id prod caract 4:" + idProdCaract4);

                int idCaract5 = obtenerIdCaracteristica("CAPACIDAD-INT1", conComercial);
                System.out.println("idCaract5:" + idCaract5);
                int idProdCaract5 = obtenerIdProductoCaracteristica(idCaract5, idProducto, conComercial);
                System.out.println("id prod caract 5:" + idProdCaract5);

                int idCaract6 = obtenerIdCaracteristica("CAPACIDAD-INT2", conComercial);
                System.out.println("idCaract6:" + idCaract6);
                int idProdCaract6 = obtenerIdProductoCaracteristica(idCaract6, idProducto, conComercial);
                System.out.println("id prod caract 6:" + idProdCaract6);

                int idCaract7 = obtenerIdCaracteristica("PERFIL", conComercial);
                System.out.println("idCaract7:" + idCaract7);
                int idProdCaract7 = obtenerIdProductoCaracteristica(idCaract7, idProducto, conComercial);
                System.out.println("id prod caract 7:" + idProdCaract7);

                sql = "SELECT ID_ITEM FROM DB_COMERCIAL.INFO_PLAN_DET WHERE PLAN_ID = '" + idPlan + "' " + "AND PRODUCTO_ID ='" + idProducto + "'";
                System.out.println("" + sql);

                PreparedStatement stmt1 = conComercial.prepareStatement(sql);
                ResultSet rset1 = stmt1.executeQuery();

                while (rset1.next()) {

                    int idPlanDet = rset1.getInt("ID_ITEM");
                    System.out.println("idPlanDet:" + idPlanDet);

                    sql = "SELECT ID_PLAN_PRODUCTO_CARACT, PRODUCTO_CARACTERISITICA_ID, VALOR FROM DB_COMERCIAL.INFO_PLAN_PRODUCTO_CARACT WHERE PLAN_DET_ID='" + idPlanDet + "'";
                    System.out.println("" + sql);

                    PreparedStatement stmt3 = conComercial.prepareStatement(sql);
                    ResultSet rset3 = stmt3.executeQuery();

                    while (rset3.next()) {
                        int prodCaract = rset3.getInt("PRODUCTO_CARACTERISITICA_ID");

                        String valor = rset3.getString("VALOR");

                        // Only the first matching branch runs. If two lookups returned the same
                        // id, the later characteristic is never written for this service.
                        if (prodCaract == idProdCaract1) {
                            System.out.println("caracteristica:CAPACIDAD1");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract1);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract1, conComercial);
                        } else if (prodCaract == idProdCaract2) {
                            System.out.println("caracteristica:CAPACIDAD2");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract2);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract2, conComercial);
                        } else if (prodCaract == idProdCaract3) {
                            System.out.println("caracteristica:CAPACIDAD-PROM1");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract3);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract3, conComercial);
                        } else if (prodCaract == idProdCaract4) {
                            System.out.println("caracteristica:CAPACIDAD-PROM2");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract4);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract4, conComercial);
                        } else if (prodCaract == idProdCaract5) {
                            System.out.println("caracteristica:CAPACIDAD-INT1");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract5);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract5, conComercial);
                        } else if (prodCaract == idProdCaract6) {
                            System.out.println("caracteristica:CAPACIDAD-INT2");
                            System.out.println("valor:" + valor);
                            System.out.println("idServicio:" + idServicio);
                            System.out.println("idProdCaract1:" + idProdCaract6);
                            grabarServicioProdCaract(valor, idServicio, idProdCaract6, conComercial);
                        }
                        System.out.println("====");
                    }//rset3
                    rset3.close();
                    stmt3.close();

                    // valor1 and valor2 stay "" when the service has no row for CAPACIDAD1 or
                    // CAPACIDAD2, and that empty string is still passed on. getPerfilPorValores
                    // takes valor2 before valor1.
                    String valor1 = "";
                    sql = "SELECT VALOR FROM DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT "
                            + "WHERE SERVICIO_ID='" + idServicio + "' "
                            + "AND PRODUCTO_CARACTERISITICA_ID='" + idProdCaract1 + "'";

                    stmt3 = conComercial.prepareStatement(sql);
                    rset3 = stmt3.executeQuery();

                    if (rset3.next()) {
                        valor1 = rset3.getString("VALOR");
                    }

                    rset3.close();
                    stmt3.close();
                    System.out.println("valor1:" + valor1);

                    String valor2 = "";
                    sql = "SELECT VALOR FROM DB_COMERCIAL.INFO_SERVICIO_PROD_CARACT "
                            + "WHERE SERVICIO_ID='" + idServicio + "' "
                            + "AND PRODUCTO_CARACTERISITICA_ID='" + idProdCaract2 + "'";

                    stmt3 = conComercial.prepareStatement(sql);
                    rset3 = stmt3.executeQuery();

                    if (rset3.next()) {
                        valor2 = rset3.getString("VALOR");
                    }
                    System.out.println("valor2:" + valor2);
                    rset3.close();
                    stmt3.close();

                    int idModeloElemento2 = obtenerIdModeloPorNombre(conInfraestructura, "A2024");
                    int idModeloElemento3 = obtenerIdModeloPorNombre(conInfraestructura, "A2048");
                    int idModeloElemento4 = obtenerIdModeloPorNombre(conInfraestructura, "MEA1");
                    int idModeloElemento5 = obtenerIdModeloPorNombre(conInfraestructura, "MEA3");

                    // Only elements of the four named models get a PERFIL value. Any other model
                    // writes nothing for characteristic 7.
                    int modeloId = obtenerIdModeloPorElemento(conInfraestructura, idElemento);

                    String perfil = "";
                    if (modeloId == idModeloElemento2) {
                        perfil = getPerfilPorValores(conInfraestructura, idElemento, valor2, valor1);

                        System.out.println("caracteristica:PERFIL");
                        System.out.println("valor:" + perfil);
                        System.out.println("idServicio:" + idServicio);
                        System.out.println("idProdCaract7:" + idProdCaract7);

                        grabarServicioProdCaract(perfil, idServicio, idProdCaract7, conComercial);

                    } else if (modeloId == idModeloElemento3) {
                        perfil = getPerfilPorValores(conInfraestructura, idElemento, valor2, valor1);

                        System.out.println("caracteristica:PERFIL");
                        System.out.println("valor:" + perfil);
                        System.out.println("idServicio:" + idServicio);
                        System.out.println("idProdCaract7:" + idProdCaract7);

                        grabarServicioProdCaract(perfil, idServicio, idProdCaract7, conComercial);

                    } else if (modeloId == idModeloElemento4) {
                        perfil = getPerfilPorValores(conInfraestructura, idElemento, valor2, valor1);
                        
                        System.out.println("caracteristica:PERFIL");
                        System.out.println("valor:" + perfil);
                        System.out.println("idServicio:" + idServicio);
                        System.out.println("idProdCaract7:" + idProdCaract7);

                        grabarServicioProdCaract(perfil, idServicio, idProdCaract7, conComercial);

                    } else if (modeloId == idModeloElemento5) {
                        perfil = getPerfilPorValores(conInfraestructura, idElemento, valor2, valor1);
                        
                        System.out.println("caracteristica:PERFIL");
                        System.out.println("valor:" + perfil);
                        System.out.println("idServicio:" + idServicio);
                        System.out.println("idProdCaract7:" + idProdCaract7);
                        
                        grabarServicioProdCaract(perfil, idServicio, idProdCaract7, conComercial);
                    }

                    System.out.println("====");

                }
                rset1.close();
                stmt1.close();
                System.out.println("----------------");
            }
        }
        rset2.close();
        stmt2.close();
    }

    /**
     * The lookup follows service, then point, then sector, then parish. A missing link leaves its
     * id at 0, that 0 is used in the next query, and the result ends up 0. The last step runs on
     * conGeneral, not conComercial.
     */
    public static int obtenerParroquiaPorServicio(Connection conComercial, Connection conGeneral, int idServicio) throws Exception {
        int idParroquia = 0;
        int idPunto = 0;

        String sql = "SELECT PUNTO_ID FROM INFO_SERVICIO WHERE ID_SERVICIO='" + idServicio + "'";
        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
        ResultSet rset2 = stmt2.executeQuery();

        if (rset2.next()) {
            idPunto = rset2.getInt("PUNTO_ID");
        }
        rset2.close();
        stmt2.close();

        int idSector = 0;

        sql = "SELECT SECTOR_ID FROM INFO_PUNTO WHERE ID_PUNTO='" + idPunto + "'";
        stmt2 = conComercial.prepareStatement(sql);
        rset2 = stmt2.executeQuery();

        if (rset2.next()) {
            idSector = rset2.getInt("SECTOR_ID");
        }
        rset2.close();
        stmt2.close();

        sql = "SELECT PARROQUIA_ID FROM ADMI_SECTOR WHERE ID_SECTOR='" + idSector + "'";
        stmt2 = conGeneral.prepareStatement(sql);
        rset2 = stmt2.executeQuery();

        if (rset2.next()) {
            idParroquia = rset2.getInt("PARROQUIA_ID");
        }
        rset2.close();
        stmt2.close();

        return idParroquia;
    }

    public static ArrayList leerArchivoOG(String ruta) {
        File archivo;
        FileReader fr = null;
        BufferedReader br = null;
        ArrayList file = new ArrayList();
        try {

            archivo = new File(ruta);
            fr = new FileReader(archivo);
            br = new BufferedReader(fr);
            String linea;
            while ((linea = br.readLine()) != null) {
                // Any line containing "nodo" anywhere is dropped (case-sensitive), not only a
                // header line.
                if (linea.contains("nodo")) {
                    continue;
                }
                file.add(linea);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Only the FileReader is closed. The BufferedReader wraps it, so there is nothing
                // further to release.
                if (null != fr) {
                    fr.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return file;
    }

    public static ArrayList leerArchivo(String ruta) {
        File archivo;
        FileReader fr = null;
        BufferedReader br = null;
        ArrayList file = new ArrayList();
        try {

            archivo = new File(ruta);
            fr = new FileReader(archivo);
            br = new BufferedReader(fr);
            String linea;
            while ((linea = br.readLine()) != null) {
                file.add(linea);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != fr) {
                    fr.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return file;
    }

    public static ArrayList obtenerListadoDatosLimpiosHistorial(ArrayList file) {
        ArrayList datos = new ArrayList();

        System.out.println("limpiando datos...");
        for (int i = 0; i < file.size(); i++) {
            String linea = file.get(i).toString();

            // A plain comma split does not respect quotes. String.split drops trailing empty
            // fields, so "a,b,," gives two elements, and arrays can be shorter than the column
            // count.
            String[] dato = linea.split(",");

            datos.add(dato);
        }
        System.out.println("datos limpios!");
        return datos;
    }

    public static ArrayList obtenerListadoDatosLimpios(ArrayList file) {
        ArrayList listaDatos = new ArrayList();

        System.out.println("limpiando datos...");
        for (int i = 0; i < file.size(); i++) {
            String linea = file.get(i).toString();

            // The line is split on the "," that sits between quoted fields. The first token keeps
            // its opening quote and the last keeps its closing quote: "\"a\",\"b\",\"c\"" gives
            // ["\"a", "b", "c\""], which is cleaned to a, b, c.
            String[] datos = linea.split("\",\"");
            String[] datosLimpios = new String[datos.length];
            for (int j = 0; j < datos.length; j++) {
                // This test must run before cleanComillaDoble, because "\"\"" splits to an empty
                // array there. A token that is exactly one quote (an empty first or last field)
                // matches no branch and stays null in datosLimpios.
                if (datos[j].equalsIgnoreCase("\"\"")) {
                    datosLimpios[j] = "";
                } else {
                    if (!datos[j].equals("\"")) {
                        if (datos[j].contains("\"")) {
                            String dato = cleanComillaDoble(datos[j]);
                            datosLimpios[j] = dato;
                        } else {
                            datosLimpios[j] = datos[j];
                        }
                    }
                }
            }
            System.out.println("datos:" + datosLimpios);
            listaDatos.add(datosLimpios);
        }
        return listaDatos;
    }

    public static void crearSecuencias(Connection conInfraestructura, Connection conComercial) throws Exception {

        // Each counter is raised before use, so every sequence starts one above the stored value.
        // For example, idElemento 500 gives "start with 501". Calling this twice raises the
        // counters again, and the second "create sequence" fails if the sequence already exists.
        idRelacionElemento++;
        idDetalleInterface++;
        idInterfaceElemento++;
        idHistorialElemento++;
        idIpElemento++;
        idEmpresaElemento++;
        idEmpresaElementoUbica++;
        idElemento++;
        idUbicacion++;

        System.out.println("secuencia info_relacion_elemento");
        Statement stm = conInfraestructura.createStatement();
        // The second argument 1 is the JDBC value of Statement.RETURN_GENERATED_KEYS. DDL
        // statements run one by one, so a failure stops the run and leaves the earlier sequences
        // created.
        PreparedStatement pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_RELACION_ELEMENTO" + " start with " + idRelacionElemento + " increment by 1 nomaxvalue", 1);
        pstm.execute();
        pstm.close();
        stm.close();

        System.out.println("secuencia info_interface_elemento");
        stm = conInfraestructura.createStatement();
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_INTERFACE_ELEMENTO" + " start with " + idInterfaceElemento + " increment by 1 nomaxvalue", 1);
        pstm.execute();
        pstm.close();
        stm.close();

        System.out.println("secuencia info_historial_elemento");
        stm = conInfraestructura.createStatement();
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_HISTORIAL_ELEMENTO" + " start with " + idHistorialElemento + " increment by 1 nomaxvalue", 1);
        pstm.execute();
        pstm.close();
        stm.close();

        System.out.println("secuencia info_IP");
        stm = conInfraestructura.createStatement();
        pstm = conInfraestructura.prepareStatement("create sequence" + " SEQ_INFO_IP" + " start with " + idIpElemento + " increment by 1 nomaxvalue", 1);
        pstm.execute();
        pstm.close();
        stm.close();

        System.out.println("secuencia info_empresa_elemento");
        stm = conInfraestructura.createStatement();
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_EMPRESA_ELEMENTO" + " start with " + idEmpresaElemento + " increment by 1 nomaxvalue", 1);
        pstm.execute();
        pstm.close();
        stm.close();

        System.out.println("secuencia info_empresa_elemento_ubi");
        stm = conInfraestructura.createStatement();
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_EMPRESA_ELEMENTO_UBI" + " start with " + idEmpresaElementoUbica + " increment by 1 nomaxvalue", 1);
        pstm.execute();
        pstm.close();
        stm.close();

        System.out.println("secuencia info_elemento");
        stm = conInfraestructura.createStatement();
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_ELEMENTO" + " start with " + idElemento + " increment by 1 nomaxvalue", 1);
        pstm.execute();
        pstm.close();
        stm.close();

        System.out.println("secuencia info_ubicacion");
        stm = conInfraestructura.createStatement();
        pstm = conInfraestructura.prepareStatement("create sequence " + "SEQ_INFO_UBICACION" + " start with " + idUbicacion + " increment by 1 nomaxvalue", 1);
        pstm.execute();
        pstm.close();
        stm.close();

    }

    public static int obtenerSecuencia(Connection conexion, String secuencia, String tabla) throws Exception {
        int id = 0;
        // The sequence name is concatenated straight into the SQL, so it must be a plain
        // identifier. The method returns 0 if no row comes back, and it reads only the first row.
        PreparedStatement statement = conexion.prepareStatement("select " + secuencia + ".nextval as id from dual");
        ResultSet rset = statement.executeQuery();
        while (rset.next()) {
            id = rset.getInt("id");
            System.out.println("tabla:" + tabla + ", id:" + id);
            break;
        }
        rset.close();
        statement.close();
        return id;
    }

    public static String cleanComillaDoble(String infor) {
        String inform = "";
        if (infor.startsWith("\"")) {
            String[] inf = infor.split("\"");
            // After a leading quote, split yields an empty first element, so the text sits at
            // index 1: "\"abc" gives ["", "abc"] and returns "abc". Text after a second quote is
            // dropped, and a value with a quote at neither end returns "".
            inform = inf[1];
        } else if (infor.endsWith("\"")) {
            String[] inf = infor.split("\"");
            // Split drops trailing empty strings, so "abc\"" gives ["abc"] and index 0 is the
            // text. A bare "\"" splits to an empty array, which is why the caller filters it out
            // before calling here.
            inform = inf[0];
        }
        return inform;
    }

    public static String obtenerIpMascara(String mascara) {
        String ipMascara = "";
        // An empty prefix and "241" are both treated as /24. Any prefix not listed, including
        // those below 24, returns "".
        if (mascara.equalsIgnoreCase("24") || mascara.equalsIgnoreCase("241") || mascara.equalsIgnoreCase("")) {
            ipMascara = "255.255.255.0";
        } else if (mascara.equalsIgnoreCase("25")) {
            ipMascara = "255.255.255.128";
        } else if (mascara.equalsIgnoreCase("26")) {
            ipMascara = "255.255.255.192";
        } else if (mascara.equalsIgnoreCase("27")) {
            ipMascara = "255.255.255.224";
        } else if (mascara.equalsIgnoreCase("28")) {
            ipMascara = "255.255.255.240";
        } else if (mascara.equalsIgnoreCase("29")) {
            ipMascara = "255.255.255.248";
        } else if (mascara.equalsIgnoreCase("30")) {
            ipMascara = "255.255.255.252";
        } else if (mascara.equalsIgnoreCase("31")) {
            // A /31 prefix leaves one host bit: 255.255.255.254.
            ipMascara = "255.255.255.254";
        } else if (mascara.equalsIgnoreCase("32")) {
            ipMascara = "255.255.255.255";
        }
        return ipMascara;
    }

    public static String ejecutarEnEquipo(CiscoSsh_2 ssh, String comando) {
        ssh.escribir(comando);//envio un comando
        String tmpResp = ssh.leerHasta(ssh.obtenerPrompt(), true);//leo la respuesta hasta el prompt
        // Pattern.quote makes characters such as "|" or "." in the command match literally. Every
        // occurrence of the command text is removed, not only the echo.
        tmpResp = tmpResp.replaceAll(Pattern.quote(comando), "");//remplazo el comando enviado
        String[] lineas = tmpResp.split("\n");//separo la respuesta en lineas
        // A one-line reply is returned as is, even if it contains the prompt.
        if (lineas.length > 1) {//si hay mas de una linea se descartan las que contienen el prompt
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < lineas.length; i++) {//recorrer el array
                if (!lineas[i].contains(ssh.obtenerPrompt())) {//si la linea no tiene el prompt se guarda
                    sb.append(lineas[i] + "\n");
                }
            }
            tmpResp = sb.toString();
        }
       
        return tmpResp;
    }

    public static String cleanDosPuntos(String infor) {
        // The method returns only the text between the first and second colon, with spaces kept.
        // "Name: eth0" gives " eth0", and "a:b:c" gives "b". Input without a colon throws
        // ArrayIndexOutOfBoundsException.
        String[] inf = infor.split(":");
        String inform = inf[1];
        return inform;
    }

    public static void opciones() {
    }
}
