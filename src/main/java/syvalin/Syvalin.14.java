package syvalin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Reads the active radio records from a source database and registers each radio, with its
 * brand, model, element, IP, location and company links, in the infrastructure database.
 */
public class Syvalin 
{
    //PARAMETROS DE LA CLASE A INGRESAR EN INFRAESTRUCTURA
    public static int idElemento=0;
    /**
     * These hold the IDs of the radio currently being inserted. Each migrated radio overwrites
     * them, so after the run they hold the last radio's IDs.
     */
    public static int idIpElemento=0;
    public static int idUbicacion=0;
    public static int idEmpresaElemento=0;
    public static int idEmpresaElementoUbica=0;
    public static int idHistorialElemento=0;

    //RADIOS QUE NO TIENEN UNA PARROQUIA EN LA BD
    public static ArrayList noMigrados = new ArrayList();
    
    /**
     * Reads every active radio from conDslams and tries to register it in the infrastructure
     * database. City names are mapped to cantons through conGeneral. A radio whose city yields no
     * active parish inserts nothing past the brand step. Its name goes into noMigrados instead.
     * Statements issued here are never committed or rolled back. If one fails mid-radio, the
     * exception leaves the loop, and rows already inserted for that radio are left to the
     * connection's commit mode.
     */
    public static void obtenerRadios(Connection conDslams, Connection conInfraestructura, Connection conGeneral) throws Exception
    {
        //QUERY DE LAS RADIOS ACTIVAS
        String sql1 = "select ip, nombre, marca, modelo, estado, ciudad, switch, puerto from radios where estado='a'; ";
                                
        //PREPARANDO QUERY
        PreparedStatement stmt1 = conDslams.prepareStatement(sql1);
        ResultSet rset1 = stmt1.executeQuery();
        
        while(rset1.next())
        {
            //RADIO
            String ipRadio = rset1.getString("ip");
            String nombreRadio = rset1.getString("nombre");
            String marcaRadio = rset1.getString("marca");
            String modeloRadio = rset1.getString("modelo");
            rset1.getString("estado");
            String ciudad = rset1.getString("ciudad");
            rset1.getString("switch");
            rset1.getString("puerto");
            
            System.out.println("ipRadio:"+ipRadio);
            System.out.println("nombreRadio:"+nombreRadio);
            System.out.println("marcaRadio:"+marcaRadio);
            System.out.println("modeloRadio:"+modeloRadio);
            System.out.println("ciudad:"+ciudad);
            
            //VERIFICANDO LA MARCA DE LA RADIO EN LA BD DE INFRAESTRUCTURA
            System.out.println("buscando marca...");
            // Only 'Activo' rows count. A brand that exists only in another state gets a second
            // row.
            sql1 = "select ID_MARCA_ELEMENTO as idMarca from DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO where NOMBRE_MARCA_ELEMENTO=? "+
                   "and ESTADO='Activo'";
                
            PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql1);
            // Brands are stored and matched in upper case, so "Ubiquiti" and "UBIQUITI" share one
            // row. A null brand throws NullPointerException here and stops the whole loop.
            stmt2.setString(1, marcaRadio.toUpperCase());
            ResultSet rset2 = stmt2.executeQuery();

            // Zero means "not found", which assumes no brand row has ID 0. The same convention is
            // used for parish, type and model below.
            int idMarcaElemento = 0;

            if(rset2.next())
            {
                idMarcaElemento = rset2.getInt("idMarca");
            }

            stmt2.close();
            rset2.close();
            
            // The new brand is stored under the upper-cased name, so the next radio with this
            // brand in any letter case finds it. The original spelling is kept as the description.
            if(idMarcaElemento==0)
            {
                System.out.println("ingresando marca_elemento");
                //SECUENCIA MARCA_ELEMENTO
                idMarcaElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MARCA_ELEMENTO", "ADMI_MARCA_ELEMENTO");

                   //INGRESANDO MARCA_ELEMENTO
                   Statement stm = conInfraestructura.createStatement();

                   PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO "
                                                                           +"(ID_MARCA_ELEMENTO, NOMBRE_MARCA_ELEMENTO, DESCRIPCION_MARCA_ELEMENTO, ESTADO, USR_CREACION, "
                                                                           +"FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "
                                                                           +"VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                    //INSERTANDO VALORES
                    pstm.setInt(1, idMarcaElemento);
                    pstm.setString(2, marcaRadio.toUpperCase());
                    pstm.setString(3, marcaRadio); 
                    pstm.setString(4, "Activo");
                    pstm.setString(5, "root");
                    java.util.Date fecha = new java.util.Date();
                    // Both timestamps come from the same instant and are written using a GMT-5
                    // calendar. The other inserts follow the same pattern.
                    pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(7, "root");
                    pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                   //EJECUTANDO EL INSERT
                   pstm.execute();
                   pstm.close();

                   stm.close();
            }
            
            //AJUSTANDO EL NOMBRE DE LA CIUDAD AL NOMBRE DEL CANTON
            if(ciudad.equalsIgnoreCase("Machachi") || ciudad.equalsIgnoreCase("Aloag"))
                ciudad="Mejia";
            
            // These renames turn source city spellings into canton names, accents included,
            // because the lookup compares the upper-cased result exactly. For example, "Pinas"
            // becomes "Piñas", which is sent as "PIÑAS".
            if(ciudad.equalsIgnoreCase("Pinas"))
                ciudad="Piñas";
            
            if(ciudad.equalsIgnoreCase("Quininde"))
                ciudad="Quinindé";
            
            if(ciudad.equalsIgnoreCase("Yaguachi"))
                ciudad="SAN JACINTO DE YAGUACHI";
            
            if(ciudad.equalsIgnoreCase("Buena Fe"))
                ciudad="BUENA FÉ";
        
            //BUSCANDO LA PARROQUIA DEL CANTON DE LA CIUDAD
            System.out.println("buscando parroquia...");
            // MIN collapses all active parishes of the canton to the lowest ID, so every radio in
            // a canton gets the same parish. An aggregate always returns one row. When no canton
            // matches, MIN is NULL and getInt turns that into 0, which is what the check below
            // relies on.
            sql1 = "select MIN(ADMI_PARROQUIA.ID_PARROQUIA) as idParroquia from DB_GENERAL.ADMI_CANTON, DB_GENERAL.ADMI_PARROQUIA "
                + "where ADMI_CANTON.NOMBRE_CANTON=? "
                + "AND ADMI_CANTON.ESTADO='Activo' "
                + "AND ADMI_PARROQUIA.ESTADO='Activo' "
                + "AND ADMI_CANTON.ID_CANTON=ADMI_PARROQUIA.CANTON_ID ";

            stmt2 = conGeneral.prepareStatement(sql1);
            stmt2.setString(1, ciudad.toUpperCase());
            rset2 = stmt2.executeQuery();

            int idParroquiaGeneral = 0;

            if(rset2.next())
            {
                idParroquiaGeneral = rset2.getInt("idParroquia");
            }

            stmt2.close();
            rset2.close();
            
            // The brand check runs before this test. So a radio that ends up in noMigrados may
            // still have created a new ADMI_MARCA_ELEMENTO row.
            if(idParroquiaGeneral!=0)
            {
                //VERIFICANDO EL TIPO DE ELEMENTO EN LA BD DE INFRAESTRUCTURA
                System.out.println("buscando tipo elemento...");
                // The RADIO type is looked up for every radio. It is only created when missing, so
                // later radios reuse the row made by the first.
                sql1 = "select ID_TIPO_ELEMENTO as idTipoElemento from DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO where NOMBRE_TIPO_ELEMENTO='RADIO' and ESTADO='Activo'";

                stmt2 = conInfraestructura.prepareStatement(sql1);
                rset2 = stmt2.executeQuery();

                int idTipoElemento = 0;

                if(rset2.next())
                {
                    idTipoElemento = rset2.getInt("idTipoElemento");
                }
                stmt2.close();
                rset2.close();

                if(idTipoElemento==0)
                {
                    System.out.println("ingresando tipo_elemento");
                    //SECUENCIA TIPO_ELEMENTO
                    idTipoElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_TIPO_ELEMENTO", "ADMI_TIPO_ELEMENTO");

                       //INGRESANDO TIPO_ELEMENTO
                       Statement stm = conInfraestructura.createStatement();

                       PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO "
                                                                               +"(ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, DESCRIPCION_TIPO_ELEMENTO, CLASE_TIPO_ELEMENTO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "
                                                                               +"VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                        //INSERTANDO VALORES
                        pstm.setInt(1, idTipoElemento);
                        pstm.setString(2, "RADIO");
                        pstm.setString(3, "RADIO"); 
                        pstm.setString(4, "ACTIVO");
                        pstm.setString(5, "Activo");
                        pstm.setString(6, "root");
                        java.util.Date fecha = new java.util.Date();
                        pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.setString(8, "root");
                        pstm.setTimestamp(9, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                       //EJECUTANDO EL INSERT
                       pstm.execute();
                       pstm.close();

                       stm.close();
                }
                
                //VERIFICANDO EL MODELO EN LA BASE DE INFRAESTRUCTURA
                System.out.println("buscando modelo...");
                // The model is matched by name alone. A model already registered under another
                // brand is reused as is.
                sql1 = "select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO "
                       +"where NOMBRE_MODELO_ELEMENTO=? "
                       +"and ESTADO='Activo'";

                PreparedStatement stmt21 = conInfraestructura.prepareStatement(sql1);
                // A null model is bound as SQL NULL. Under SQL rules "= NULL" never matches, so a
                // null model always falls through to the generic lookup below.
                stmt21.setString(1, modeloRadio == null ? null : modeloRadio.toUpperCase());
                ResultSet rset21 = stmt21.executeQuery();

                int idModeloElemento = 0;

                if(rset21.next())
                {
                    idModeloElemento = rset21.getInt("idModelo");
                }

                stmt21.close();
                rset21.close();

                if(idModeloElemento==0)
                {
                    System.out.println("entre:"+modeloRadio);

                    //SI EL MODELO ES NULL, ENCONTRAR EL MODELO GENERICO
                    if(modeloRadio==null)
                    {
                        System.out.println("buscando modelo generico...");
                        sql1 = "select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO where NOMBRE_MODELO_ELEMENTO='Generico' and ESTADO='Activo'";

                        stmt2 = conInfraestructura.prepareStatement(sql1);
                        rset2 = stmt2.executeQuery();

                        idModeloElemento = 0;

                        if(rset2.next())
                        {
                            idModeloElemento = rset2.getInt("idModelo");
                        }

                        stmt2.close();
                        rset2.close();
                    }
                    
                    //SI CONTINUA EL MODELO EN 0, ENTONCES REGISTRAMOS UNO NUEVO
                    if(idModeloElemento==0)
                    {
                        //INGRESANDO MODELO DEL ELEMENTO
                        //OBTENIENDO SECUENCIA PARA MODELO DEL ELEMENTO
                        idModeloElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MODELO_ELEMENTO", "ADMI_MODELO_ELEMENTO");

                        System.out.println("ingresando modelo elemento");
                        Statement stm = conInfraestructura.createStatement();

                        PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO "
                                                                                +"(ID_MODELO_ELEMENTO, MARCA_ELEMENTO_ID, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO, "
                                                                                +"USR_CREACION, USR_ULT_MOD, FE_CREACION) VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                       //INSERTANDO VALORES
                       pstm.setInt(1, idModeloElemento);
                       pstm.setInt(2, idMarcaElemento);
                       pstm.setInt(3, idTipoElemento);
                       if(modeloRadio==null)
                           pstm.setString(4, "GENERICO");
                       else
                           pstm.setString(4, modeloRadio.toUpperCase()); 
                       pstm.setString(5, "Activo");
                       pstm.setString(6, "root");
                       pstm.setString(7, "root");
                       java.util.Date fecha = new java.util.Date();
                       pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                       //EJECUTANDO EL INSERT
                       pstm.execute();
                       stm.close();
                       pstm.close();

                    }
                }
                
                //INGRESANDO INFO_ELEMENTO
                //OBTENIENDO SECUENCIA PARA INFO_ELEMENTO
                idElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "INFO_ELEMENTO");
                System.out.println("idElemento:"+idElemento);
                System.out.println("ingresando elemento");
                Statement stm = conInfraestructura.createStatement();

                PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO "
                                                                        +"(ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, "
                                                                        +"USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) "
                                                                        +"VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idElemento);
               // This is the brand-specific model found or created above, or the generic one.
               pstm.setInt(2, idModeloElemento);
               pstm.setString(3, nombreRadio);
               pstm.setString(4, "Dispositivo Redvalle");
               pstm.setString(5, "0"); 
               pstm.setString(6, "ios");
               pstm.setString(7, "root");
               pstm.setString(8, "root");
               pstm.setString(9, "0.0.0.0");
               java.util.Date fecha = new java.util.Date();
               pstm.setTimestamp(10, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

               //EJECUTANDO EL INSERT
               pstm.execute();
               stm.close();
               pstm.close();
               
               //INGRESANDO INFO_IP
                //OBTENIENDO SECUENCIA PARA INFO_IP
                idIpElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
                System.out.println("ipElemento:"+idIpElemento);
                System.out.println("ingresando ip del elemento");
                stm = conInfraestructura.createStatement();

                pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP "
                                                        +"(ID_IP, ELEMENTO_ID, IP, TIPO_IP, USR_CREACION, IP_CREACION, FE_CREACION) "
                                                        +"VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idIpElemento);
               pstm.setInt(2, idElemento);
               pstm.setString(3, ipRadio);
               pstm.setString(4, "ipv4");
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

               //EJECUTANDO EL INSERT
               pstm.execute();
               stm.close();
               pstm.close();
            
               //INGRESANDO INFO_UBICACION
                //OBTENIENDO SECUENCIA PARA INFO_UBICACION
                idUbicacion = obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
                System.out.println("ingresando ubicacion");
                stm = conInfraestructura.createStatement();

                pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION "
                                                        +"(ID_UBICACION, PARROQUIA_ID, USR_CREACION, IP_CREACION, FE_CREACION, DIRECCION_UBICACION, "
                                                        +"LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) "
                                                        +"VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idUbicacion);
               // This is the parish chosen by MIN above. It is never 0 here, because of the check
               // at the top of this block.
               pstm.setInt(2, idParroquiaGeneral);
               pstm.setString(3, "root");
               pstm.setString(4, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(5, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.setString(6, "NA");
               // The coordinates and altitude are all written as 1, and the address as "NA". The
               // parish is the only real location data.
               pstm.setFloat(7, 1);
               pstm.setFloat(8, 1);
               pstm.setFloat(9, 1);

               //EJECUTANDO EL INSERT
               pstm.execute();
               stm.close();
               pstm.close();
               
               //INGRESANDO INFO_EMPRESA_ELEMENTO
                //OBTENIENDO SECUENCIA PARA INFO_EMPRESA_ELEMENTO
                idEmpresaElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO", "INFO_EMPRESA_ELEMENTO");
                System.out.println("ingresando empresa elemento");
                stm = conInfraestructura.createStatement();

                pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO "
                                                        +"(ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) "
                                                        +"VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idEmpresaElemento);
               // The same EMPRESA_COD "09" is written again in the location link below. Both rows
               // must carry the same code.
               pstm.setString(2, "09");
               pstm.setInt(3, idElemento);
               pstm.setString(4, "Activo");
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

               //EJECUTANDO EL INSERT
               pstm.execute();
               stm.close();
               pstm.close();
               
               //INGRESANDO INFO_EMPRESA_ELEMENTO_UBICA
                //OBTENIENDO SECUENCIA PARA INFO_EMPRESA_ELEMENTO_UBICA
                idEmpresaElementoUbica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI", "INFO_EMPRESA_ELEMENTO_UBICA");
                System.out.println("ingresando empresa elemento ubica");
                stm = conInfraestructura.createStatement();

                pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA "
                                                        +"(ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, ELEMENTO_ID, UBICACION_ID, "
                                                        +"USR_CREACION, IP_CREACION, FE_CREACION) "
                                                        +"VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idEmpresaElementoUbica);
               pstm.setString(2, "09");
               pstm.setInt(3, idElemento);
               pstm.setInt(4, idUbicacion);
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

               //EJECUTANDO EL INSERT
               pstm.execute();
               stm.close();
               pstm.close();
               
               //INGRESANDO INFO_HISTORIAL_ELEMENTO
                //OBTENIENDO SECUENCIA PARA INFO_HISTORIAL_ELEMENTO
                idHistorialElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO", "INFO_HISTORIAL_ELEMENTO");
                System.out.println("ingresando historial elemento...");
                stm = conInfraestructura.createStatement();

                pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO "
                                                        +"(ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION) "
                                                        +"VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

               //INSERTANDO VALORES
               pstm.setInt(1, idHistorialElemento);
               pstm.setInt(2, idElemento);
               pstm.setString(3, "Activo");
               pstm.setString(4, "root");
               pstm.setString(5, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

               //EJECUTANDO EL INSERT
               pstm.execute();
               stm.close();
               pstm.close();
               
               //CREANDO INTERFACES DE LA RADIO
               System.out.println("ingresando interfaces de la radio");
               // This runs last, once the element and its model IDs are settled. It receives the
               // current values of the static idElemento and the local idModeloElemento.
               crearInterfacesElementos(idElemento, idModeloElemento, conInfraestructura);
            }
            else
            {
                //RADIOS NO MIGRADOS
                noMigrados.add(nombreRadio);
            }
        }
    }
}
