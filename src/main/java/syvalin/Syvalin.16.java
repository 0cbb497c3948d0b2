package syvalin;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Migrates each row of TMP_INFO_ELEMENTO into the INFO_* tables: the element itself with its IP,
 * location, company links and history, then a POP element if none of that name exists yet, and
 * finally a POP-contains-element relation.
 */
public class Syvalin {


    /**
     * These static fields hold only the most recently drawn ID for each table. Every row and every
     * POP creation overwrites them, so after a row they describe the last insert made, not a
     * particular element.
     */
    public static int idElemento = 0;
    public static int idIpElemento = 0;
    public static int idUbicacion = 0;
    public static int idEmpresaElemento = 0;
    public static int idEmpresaElementoUbica = 0;
    public static int idHistorialElemento = 0;
    public static int idRelacionElemento = 0;
    /**
     * Collects the trimmed names of rows whose model lookup returned 0. It grows across calls and
     * is never cleared in this class.
     */
    public static ArrayList noMigrados = new ArrayList();

    /**
     * Rows are written one statement at a time with no commit or rollback here. Whether the rows
     * of a failed run persist depends on the connection's auto-commit setting. Any exception ends
     * the whole loop.
     */
    public static void obtenerDslamsPops(Connection conInfraestructura, Connection conGeneral) throws Exception{

        String nombreDslam = "";
        String ipDslam = "";
        String nombrePop = "";
        String marcaDslam = "";
        String modeloDslam = "";
        String jurisdiccion = "";
        String canton = "";
        String parroquia = "";
        float longitud = 0;
        float latitud = 0;
        String tipo="";

        
          String sql20 = "select "
                 + "NOMBRE_DSLAM, "
                 + "IP_DSLAM, "
                 + "NOMBRE_POP, "
                 + "MARCA_DSLAM, "
                 + "MODELO_DSLAM, "
                 + "JURISDICCION, "
                 + "CANTON, "
                 + "PARROQUIA, "
                 + "LONGITUD, "
                 + "LATITUD, "
                 + "TIPO_ELEMENTO " 
                 + "from DB_INFRAESTRUCTURA.TMP_INFO_ELEMENTO ";
            System.out.println("sql:" + sql20);

            PreparedStatement stmt20 = conInfraestructura.prepareStatement(sql20);
            ResultSet rset20 = stmt20.executeQuery();
            while (rset20.next()) {               
                longitud = 0;
                latitud = 0;
                // NOMBRE_DSLAM and NOMBRE_POP must not be NULL, because they are trimmed
                // unguarded. MARCA_DSLAM, CANTON, PARROQUIA and TIPO_ELEMENTO are dereferenced
                // further down, so a NULL in any of them also stops the run.
                nombreDslam = rset20.getString("NOMBRE_DSLAM").trim();
                ipDslam = rset20.getString("IP_DSLAM");
                // IP_DSLAM alone may be NULL. It is then written to INFO_IP as NULL.
                if (ipDslam != null) ipDslam = ipDslam.trim();
                nombrePop = rset20.getString("NOMBRE_POP").trim();
                marcaDslam = rset20.getString("MARCA_DSLAM");
                modeloDslam = rset20.getString("MODELO_DSLAM");
                jurisdiccion = rset20.getString("JURISDICCION");
                canton = rset20.getString("CANTON");
                parroquia = rset20.getString("PARROQUIA");
                // getFloat returns 0 for SQL NULL, so a row without coordinates is stored at 0, 0.
                longitud = rset20.getFloat("LONGITUD");
                latitud = rset20.getFloat("LATITUD");
                tipo = rset20.getString("TIPO_ELEMENTO");   
                
            
                System.out.println("dslam:" + nombreDslam);
                System.out.println("ip dslam:" + ipDslam);
                System.out.println("pop:" + nombrePop);
                System.out.println("marca:" + marcaDslam);
                System.out.println("modelo:" + modeloDslam);
                System.out.println("jurisdiccion:" + jurisdiccion);
                System.out.println("longitud:" + longitud);
                System.out.println("latitud:" + latitud);
                System.out.println("tipo:"+tipo);               
                
                // For this brand the MODELO_DSLAM column is ignored and the model is always looked
                // up as "NET TO NET".
                if (marcaDslam.equalsIgnoreCase("Net to Net"))
                    modeloDslam = "NET TO NET";
                
                
                System.out.println("canton:" + canton.toUpperCase());
                // Names are upper-cased before lookup, so "quito" and "Quito" resolve to the same
                // canton. The parish is searched only within the resolved canton.
                int idCanton = obtenerIdCanton(canton.toUpperCase(), conGeneral);
                System.out.println("idCanton:" + idCanton);

                System.out.println("parroquia:" + parroquia.toUpperCase());
                int idParroquia = obtenerIdParroquia(parroquia.toUpperCase(), idCanton, conGeneral);
                System.out.println("idParroquia:" + idParroquia);

                // The type is upper-cased and trimmed, but the brand and model are only
                // upper-cased, so surrounding spaces in those columns take part in the lookup.
                int idTipoElementoDslam = obtenerIdTipoElemento(conInfraestructura, tipo.toUpperCase().trim());
                int idMarcaElementoDslam = obtenerIdMarca(conInfraestructura, marcaDslam.toUpperCase());
                int idModeloElementoDslam = obtenerIdModelo(conInfraestructura, modeloDslam.toUpperCase(), idMarcaElementoDslam, idTipoElementoDslam);
                System.out.println("modeloDslam:" + idModeloElementoDslam);

                // A model ID of 0 is treated as "not found". Such a row writes no element of its
                // own, but it still reaches the POP and relation steps below.
                if (idModeloElementoDslam != 0) {
                    System.out.println("grabar dslam");
                    // INFO_ELEMENTO is written first because every insert that follows references
                    // idElemento.
                    idElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "INFO_ELEMENTO");
                    System.out.println("idElemento:" + idElemento);
                    System.out.println("ingresando elemento");
                    Statement stm = conInfraestructura.createStatement();
                    PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idElemento);
                    pstm.setInt(2, idModeloElementoDslam);
                    pstm.setString(3, nombreDslam.trim());
                    pstm.setString(4, "Dispositivo TTCO");
                    pstm.setString(5, "0");
                    pstm.setString(6, "ios");
                    pstm.setString(7, "root");
                    pstm.setString(8, "root");
                    pstm.setString(9, "0.0.0.0");
                    java.util.Date fecha = new Date();
                    // With the Calendar argument, the driver builds the stored TIMESTAMP in GMT-5
                    // regardless of the JVM's default zone.
                    pstm.setTimestamp(10, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                    pstm.execute();
                    pstm.close();
                    stm.close();

                    // Agregar la ip del elemento                        
                    idIpElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
                    // A CAJA DISPERSION gets no INFO_IP row and no interfaces, but it still gets
                    // its location, company links and history.
                    if (!tipo.equalsIgnoreCase("CAJA DISPERSION")) {
                        System.out.println("ipElemento:" + idIpElemento);

                        System.out.println("ingresando ip del elemento");
                        stm = conInfraestructura.createStatement();
                        pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP (ID_IP, ELEMENTO_ID, IP, TIPO_IP, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                        pstm.setInt(1, idIpElemento);
                        pstm.setInt(2, idElemento);
                        pstm.setString(3, ipDslam);
                        pstm.setString(4, "ipv4");
                        pstm.setString(5, "root");
                        pstm.setString(6, "0.0.0.0");
                        fecha = new Date();
                        pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        pstm.close();
                        stm.close();
                    }

                    // Agregar la ubicacion
                    idUbicacion = obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
                    System.out.println("ingresando ubicacion");
                    stm = conInfraestructura.createStatement();
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION (ID_UBICACION, PARROQUIA_ID, USR_CREACION, IP_CREACION, FE_CREACION, DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idUbicacion);
                    pstm.setInt(2, idParroquia);
                    pstm.setString(3, "root");
                    pstm.setString(4, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(5, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(6, "NA");

                    // ALTURA_SNM is always written as 1 and DIRECCION_UBICACION as "NA". The
                    // source table carries neither value.
                    float f = 1;
                    pstm.setFloat(7, longitud);
                    pstm.setFloat(8, latitud);
                    pstm.setFloat(9, f);
                    pstm.execute();
                    pstm.close();
                    stm.close();

                    // Agregar la empresa al elemento
                    idEmpresaElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO", "INFO_EMPRESA_ELEMENTO");
                    System.out.println("ingresando empresa elemento");
                    stm = conInfraestructura.createStatement();
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO (ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idEmpresaElemento);
                    pstm.setString(2, "09");
                    pstm.setInt(3, idElemento);
                    pstm.setString(4, "Activo");
                    pstm.setString(5, "root");
                    pstm.setString(6, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                    stm.close();

                    // Agregar la empresa a  la ubicacion         
                    idEmpresaElementoUbica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI", "INFO_EMPRESA_ELEMENTO_UBICA");
                    System.out.println("ingresando empresa elemento ubica");
                    stm = conInfraestructura.createStatement();
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, ELEMENTO_ID, UBICACION_ID, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idEmpresaElementoUbica);
                    pstm.setString(2, "09");
                    pstm.setInt(3, idElemento);
                    pstm.setInt(4, idUbicacion);
                    pstm.setString(5, "root");
                    pstm.setString(6, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                    stm.close();

                    // Agregar en historial del dslam                        
                    idHistorialElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO", "INFO_HISTORIAL_ELEMENTO");
                    System.out.println("ingresando historial elemento...");
                    stm = conInfraestructura.createStatement();
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idHistorialElemento);
                    pstm.setInt(2, idElemento);
                    pstm.setString(3, "Activo");
                    pstm.setString(4, "root");
                    pstm.setString(5, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(6, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    System.out.println(""+pstm.toString());
                    pstm.execute();
                    pstm.close();
                    stm.close();
                    
                    

                    if (!tipo.equalsIgnoreCase("CAJA DISPERSION")) {
                        // Crear las interfaces del elemento del dslam
                        System.out.println("ingresando interfaces del dslam");
                        // Interfaces are created from the model, so they depend on the model ID
                        // resolved for this row.
                        crearInterfacesElementos(idElemento, idModeloElementoDslam, conInfraestructura);
                    }
                    

                } else {
                    noMigrados.add(nombreDslam);
                }
                

                // Crear la relacion entre el pop y el dslam
                // 1.- obtener elementos 
                int idElementoDslam = 0;
                // The lookup goes by name alone and takes the first match. For a row listed in
                // noMigrados, it finds an element of that name from an earlier run or row, or
                // leaves the ID at 0.
                String sql1 = "select ID_ELEMENTO from INFO_ELEMENTO where NOMBRE_ELEMENTO=?";

                PreparedStatement stmt1 = conInfraestructura.prepareStatement(sql1);
                stmt1.setString(1, nombreDslam);
                ResultSet rset1 = stmt1.executeQuery();
                if (rset1.next()) {
                    idElementoDslam = rset1.getInt("ID_ELEMENTO");
                }

                rset1.close();
                stmt1.close();               
                

                // These IDs are the same for every row. They are only used when a POP element has
                // to be created.
                int idTipoElementoPop = obtenerIdTipoElemento(conInfraestructura, "POP");
                int idMarcaElementoPop = obtenerIdMarca(conInfraestructura, "GENERICO");
                int idModeloElementoPop = obtenerIdModelo(conInfraestructura, "GENERICO", idMarcaElementoPop, idTipoElementoPop);

                //Obtencion del Elemento POP Id
                String sql = "select ID_ELEMENTO as idElemento from DB_INFRAESTRUCTURA.INFO_ELEMENTO where NOMBRE_ELEMENTO=? ";
                PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                stmt2.setString(1, nombrePop);
                ResultSet rset2 = stmt2.executeQuery();

                int elementoPopId = 0;
                if (rset2.next()) {
                    elementoPopId = rset2.getInt("idElemento");
                }
                stmt2.close();
                rset2.close();
                // The first row that names a new POP creates it, using that row's parish and
                // coordinates. Later rows with the same POP name reuse it.
                if (elementoPopId == 0) {
                
                    idElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "INFO_ELEMENTO");
                    System.out.println("idElemento:" + idElemento);
                    System.out.println("ingresando elemento");
                    Statement stm = conInfraestructura.createStatement();
                    PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idElemento);
                    pstm.setInt(2, idModeloElementoPop);
                    pstm.setString(3, nombrePop);
                    pstm.setString(4, "Dispositivo TTCO");
                    pstm.setString(5, "0");
                    pstm.setString(6, "ios");
                    pstm.setString(7, "root");
                    pstm.setString(8, "root");
                    pstm.setString(9, "0.0.0.0");
                    java.util.Date fecha = new Date();
                    pstm.setTimestamp(10, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                    pstm.execute();
                    pstm.close();
                    stm.close();

                    // Agregar la ubicacion
                    idUbicacion = obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
                    System.out.println("ingresando ubicacion");
                    stm = conInfraestructura.createStatement();
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION (ID_UBICACION, PARROQUIA_ID, USR_CREACION, IP_CREACION, FE_CREACION, DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idUbicacion);
                    pstm.setInt(2, idParroquia);
                    pstm.setString(3, "root");
                    pstm.setString(4, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(5, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(6, "NA");

                    // The POP's location copies the coordinates of the row that created it, not
                    // coordinates of its own.
                    float f = 1;
                    pstm.setFloat(7, longitud);
                    pstm.setFloat(8, latitud);
                    pstm.setFloat(9, f);
                    pstm.execute();
                    pstm.close();
                    stm.close();

                    // Agregar la empresa al elemento
                    idEmpresaElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO", "INFO_EMPRESA_ELEMENTO");
                    System.out.println("ingresando empresa elemento");
                    stm = conInfraestructura.createStatement();
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO (ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idEmpresaElemento);
                    pstm.setString(2, "09");
                    pstm.setInt(3, idElemento);
                    pstm.setString(4, "Activo");
                    pstm.setString(5, "root");
                    pstm.setString(6, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                    stm.close();

                    // Agregar la empresa a  la ubicacion         
                    idEmpresaElementoUbica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI", "INFO_EMPRESA_ELEMENTO_UBICA");
                    System.out.println("ingresando empresa elemento ubica");
                    stm = conInfraestructura.createStatement();
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, ELEMENTO_ID, UBICACION_ID, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idEmpresaElementoUbica);
                    pstm.setString(2, "09");
                    pstm.setInt(3, idElemento);
                    pstm.setInt(4, idUbicacion);
                    pstm.setString(5, "root");
                    pstm.setString(6, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                    stm.close();


                    // Agregar en historial del pop
                    idHistorialElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO", "INFO_HISTORIAL_ELEMENTO");
                    System.out.println("ingresando historial elemento...");
                    stm = conInfraestructura.createStatement();
                    pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    pstm.setInt(1, idHistorialElemento);
                    pstm.setInt(2, idElemento);
                    pstm.setString(3, "Activo");
                    pstm.setString(4, "root");
                    pstm.setString(5, "0.0.0.0");
                    fecha = new Date();
                    pstm.setTimestamp(6, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                    stm.close();
                    
                }
                
                // The POP ID is read again so that a POP created just above and one found earlier
                // are handled the same way. If nothing matches, elementoPopId keeps its earlier
                // value.
                sql = "select ID_ELEMENTO as idElemento from DB_INFRAESTRUCTURA.INFO_ELEMENTO where NOMBRE_ELEMENTO=? ";
                stmt2 = conInfraestructura.prepareStatement(sql);
                stmt2.setString(1, nombrePop);
                rset2 = stmt2.executeQuery();

                if (rset2.next()) {
                    elementoPopId = rset2.getInt("idElemento");
                }
                System.out.println("elemento a:" + elementoPopId);
                System.out.println("elemento b:" + idElementoDslam);

                rset2.close();
                stmt2.close();

                // A relation row is written for every source row, even when either ID is 0.
                idRelacionElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_RELACION_ELEMENTO", "INFO_RELACION_ELEMENTO");
                System.out.println("ingresando relacion elemento");
                Statement stm = conInfraestructura.createStatement();
                PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_RELACION_ELEMENTO (ID_RELACION_ELEMENTO, ELEMENTO_ID_A, ELEMENTO_ID_B, TIPO_RELACION, OBSERVACION, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                pstm.setInt(1, idRelacionElemento);
                // ELEMENTO_ID_A is always the POP and ELEMENTO_ID_B the element it contains.
                pstm.setInt(2, elementoPopId);
                pstm.setInt(3, idElementoDslam);
                pstm.setString(4, "CONTIENE");
                // For example, a TIPO_ELEMENTO of "DSLAM" gives "POP CONTIENE DSLAM". The type is
                // used exactly as read, without upper-casing.
                pstm.setString(5, "POP CONTIENE " + tipo);
                pstm.setString(6, "Activo");
                pstm.setString(7, "root");
                pstm.setString(8, "0.0.0.0");
                java.util.Date fecha = new Date();
                pstm.setTimestamp(9, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();
                stm.close();               
                
            }

            stmt20.close();
            rset20.close();

    }    

    
}
