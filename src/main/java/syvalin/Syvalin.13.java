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

public class Syvalin 
{

    /**
     * Each of these holds the id assigned to the most recently migrated DSLAM and is overwritten
     * on every pass through obtenerDslams.
     */
    public static int idElemento = 0;
    public static int idIpElemento = 0;
    public static int idUbicacion = 0;
    public static int idEmpresaElemento = 0;
    public static int idEmpresaElementoUbica = 0;
    public static int idHistorialElemento = 0;
    
    /**
     * Names of DSLAMs skipped because their city matched no active parish. Nothing is removed from
     * it here, so it grows across calls.
     */
    public static ArrayList noMigrados = new ArrayList();
    
    
    /**
     * Migrates every active DSLAM from the source table into the infrastructure schema. Each DSLAM
     * whose city resolves to an active parish gets one INFO_ELEMENTO row plus its IP, location,
     * company link, location link, history row and interfaces. Any other DSLAM is only added to
     * noMigrados. Missing brand, type and model catalog rows are created on the way.
     */
    public static void obtenerDslams(Connection conDslams, Connection conInfraestructura, Connection conGeneral) throws Exception
    {
        String ipDslam = "";
        String nombreDslam = "";
        String marcaDslam = "";
        String modeloDslam = "";
        String estadoDslam = "";
        String ciudad = "";
        String switchDslam = "";
        String puertoDslam = "";
        
        int idMarcaElemento = 0;
        int idParroquiaGeneral = 0;
        int idTipoElemento = 0;
        int idModeloElemento = 0;
        
        // Only rows with estado 'a' are read. The switch and puerto columns are read but nothing
        // below writes them.
        String sql1 = "select ip as ip, nombre as nombre, marca as marca, modelo as modelo, estado as estado, ciudad as ciudad, switch as switch, puerto as puerto from dslams where estado='a'; ";
        PreparedStatement stmt1 = conDslams.prepareStatement(sql1);
        ResultSet rset1 = stmt1.executeQuery();
        
        while(rset1.next())
        {
            ipDslam = rset1.getString("ip");
            nombreDslam = rset1.getString("nombre");
            marcaDslam = rset1.getString("marca");
            modeloDslam = rset1.getString("modelo");
            estadoDslam = rset1.getString("estado");
            ciudad = rset1.getString("ciudad");
            switchDslam = rset1.getString("switch");
            puertoDslam = rset1.getString("puerto");

            System.out.println("ipDslam:"+ipDslam);
            System.out.println("nombreDslam:"+nombreDslam);
            System.out.println("marcaDslam:"+marcaDslam);
            System.out.println("modeloDslam:"+modeloDslam);
            System.out.println("ciudad:"+ciudad);
            
            
            System.out.println("buscando marca...");
            String sql = "select ID_MARCA_ELEMENTO as idMarca from DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO where NOMBRE_MARCA_ELEMENTO=? "
                        + "and ESTADO='Activo'";
            
            PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
            // The brand name is trimmed and upper-cased before lookup, so a source value of " abc
            // " matches a stored "ABC".
            stmt2.setString(1, marcaDslam.trim().toUpperCase());
            ResultSet rset2 = stmt2.executeQuery();
            
            idMarcaElemento = 0;
            if(rset2.next())
            {
                idMarcaElemento = rset2.getInt("idMarca");
            }
            System.out.println("idMarcaElemento:"+idMarcaElemento);
            stmt2.close();
            rset2.close();

            // The brand row is created before the parish check. A DSLAM that later lands in
            // noMigrados can still leave a new ADMI_MARCA_ELEMENTO row behind.
            if(idMarcaElemento==0)
            {
                System.out.println("ingresando marca_elemento");
                idMarcaElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MARCA_ELEMENTO","ADMI_MARCA_ELEMENTO");

                Statement stm =conInfraestructura.createStatement();
                PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO"
                                                                    +" (ID_MARCA_ELEMENTO, NOMBRE_MARCA_ELEMENTO, DESCRIPCION_MARCA_ELEMENTO, ESTADO,"
                                                                    +" USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "
                                                                    +"VALUES(?,?,?,?,?,?,?,?)",1);
                pstm.setInt(1,idMarcaElemento);
                // The upper-cased name is the lookup key for later rows of the same brand. The
                // description keeps the source spelling.
                pstm.setString(2, marcaDslam.toUpperCase());
                pstm.setString(3, marcaDslam);
                pstm.setString(4, "Activo");
                pstm.setString(5, "root");
                // The same instant is used for both creation and last-modified, so the two columns
                // start out equal.
                Date fecha = new Date();
                // The Calendar makes the driver write the timestamp as wall-clock time in a fixed
                // UTC-5 zone, whatever the JVM default zone is.
                pstm.setTimestamp(6,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.setString(7, "root");
                pstm.setTimestamp(8,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                pstm.close();
                stm.close();    
            }


            // These renames map source city names onto the canton names stored in ADMI_CANTON. The
            // lookup compares upper case, so only spelling and accents matter here. Machachi and
            // Aloag both resolve to canton Mejia.
            if(ciudad.equalsIgnoreCase("Machachi")||ciudad.equalsIgnoreCase("Aloag"))
            {
                  ciudad="Mejia";
            }
    
            if(ciudad.equalsIgnoreCase("Pinas"))
            {
                ciudad = "Piñas";
            }

            if(ciudad.equalsIgnoreCase("Quininde"))
            {
                ciudad = "Quinindé";
            }

            if(ciudad.equalsIgnoreCase("Yaguachi"))
            {
                ciudad = "SAN JACINTO DE YAGUACHI";
            }

            if(ciudad.equalsIgnoreCase("Buena Fe"))
            {
                ciudad = "BUENA FÉ";
            }
            
            //obtenemos el id de la parroquia en base a la ciudad
            System.out.println("buscando parroquia...");
            // MIN makes the query return exactly one row even when several parishes belong to the
            // canton, and the lowest parish id is taken. When no canton matches, the value is SQL
            // NULL, which getInt reads as 0, so 0 means "not found".
            sql = "select MIN(ADMI_PARROQUIA.ID_PARROQUIA) as idParroquia from DB_GENERAL.ADMI_CANTON, DB_GENERAL.ADMI_PARROQUIA where "
                    + "ADMI_CANTON.NOMBRE_CANTON=? "
                    + "AND ADMI_CANTON.ESTADO='Activo' "
                    + "AND ADMI_PARROQUIA.ESTADO='Activo' "
                    + "AND ADMI_CANTON.ID_CANTON=ADMI_PARROQUIA.CANTON_ID ";
            
            stmt2 = conGeneral.prepareStatement(sql);
            stmt2.setString(1, ciudad.toUpperCase());
            rset2 = stmt2.executeQuery();

            idParroquiaGeneral = 0;
            if(rset2.next())
            {
                idParroquiaGeneral = rset2.getInt("idParroquia");
            }

            stmt2.close();
            rset2.close();
            
            System.out.println("idParroquia:"+idParroquiaGeneral);
            
            // Without a parish, no location row could be written, so the whole DSLAM is skipped
            // rather than partially inserted.
            if(idParroquiaGeneral!=0)
            {
                System.out.println("buscando tipo elemento...");
                // All migrated elements share the single 'DSLAM' type. It is created on first use
                // if absent.
                sql = "select ID_TIPO_ELEMENTO as idTipoElemento from DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO where NOMBRE_TIPO_ELEMENTO='DSLAM' and ESTADO='Activo'";

                stmt2 = conInfraestructura.prepareStatement(sql);
                rset2 = stmt2.executeQuery();

                idTipoElemento = 0;
                if(rset2.next())
                {
                    idTipoElemento = rset2.getInt("idTipoElemento");
                }  
                stmt2.close();
                rset2.close();

                if(idTipoElemento==0)
                {
                    System.out.println("ingresando tipo_elemento");
                    idTipoElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_TIPO_ELEMENTO","ADMI_TIPO_ELEMENTO");

                    Statement stm =conInfraestructura.createStatement();
                    PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                        +"DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO"
                                                                        +" (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, DESCRIPCION_TIPO_ELEMENTO,"
                                                                        +" CLASE_TIPO_ELEMENTO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "
                                                                        +"VALUES(?,?,?,?,?,?,?,?,?)",1);
                    pstm.setInt(1,idTipoElemento);
                    pstm.setString(2, "DSLAM");
                    pstm.setString(3, "DSLAM");
                    pstm.setString(4, "ACTIVO");
                    pstm.setString(5, "Activo");
                    pstm.setString(6, "root");
                    Date fecha = new Date();
                    pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(8, "root");
                    pstm.setTimestamp(9,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                    stm.close();    
                }

                System.out.println("buscando modelo...");
                
                sql = "select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO where NOMBRE_MODELO_ELEMENTO=? "
                        + "and ESTADO='Activo'";
                stmt2 = conInfraestructura.prepareStatement(sql);
                // String.valueOf turns a null model into the text "null", so a null model looks up
                // a model literally named "null" first.
                stmt2.setString(1, String.valueOf(modeloDslam));
                rset2 = stmt2.executeQuery();

                idModeloElemento = 0;
                // A found model is used as is, even if it is stored under a different brand or
                // type than this DSLAM's.
                if(rset2.next())
                {
                    idModeloElemento = rset2.getInt("idModelo");
                }
                
                stmt2.close();
                rset2.close();

                if(idModeloElemento==0)
                {  
                    System.out.println("entre:"+modeloDslam);
                    // Only an empty or null source model falls back to the shared 'Generico'
                    // model. Any other unknown name gets its own new row below.
                    if(modeloDslam==null || modeloDslam.equalsIgnoreCase(""))
                    {
                         System.out.println("buscando modelo generico...");
                        sql = "select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO where NOMBRE_MODELO_ELEMENTO='Generico' and ESTADO='Activo'";
                        stmt2 = conInfraestructura.prepareStatement(sql);
                        rset2 = stmt2.executeQuery();

                        idModeloElemento = 0;
                        if(rset2.next())
                        {
                            idModeloElemento = rset2.getInt("idModelo");
                        }
                        stmt2.close();
                        rset2.close();
                    }
                    
                    // Reached when the named model is unknown, or when the source model is empty
                    // and no 'Generico' row exists. The new model is tied to this DSLAM's brand
                    // and type.
                    if(idModeloElemento==0)
                    {
                        idModeloElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MODELO_ELEMENTO","ADMI_MODELO_ELEMENTO");
                        System.out.println("ingresando modelo elemento");

                        Statement stm =conInfraestructura.createStatement();

                        PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                            +"DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO"
                                                                            +" (ID_MODELO_ELEMENTO, MARCA_ELEMENTO_ID, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, "
                                                                            +"ESTADO, USR_CREACION, USR_ULT_MOD, FE_CREACION) "
                                                                            +"VALUES(?,?,?,?,?,?,?,?)",1);
                        pstm.setInt(1,idModeloElemento);
                        pstm.setInt(2,idMarcaElemento);
                        pstm.setInt(3, idTipoElemento);
                        // A null model is stored as "GENERICO", while an empty string is stored
                        // unchanged.
                        if(modeloDslam==null)
                        {
                            pstm.setString(4, "GENERICO");
                        }
                        else
                        {
                            pstm.setString(4, modeloDslam);
                        }
                        pstm.setString(5, "Activo");
                        pstm.setString(6, "root");
                        pstm.setString(7, "root");
                        Date fecha = new Date();
                        pstm.setTimestamp(8,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        stm.close();
                        pstm.close();
                    }
                }

                // Each id comes from obtenerSecuencia before the insert, and the row is written
                // with that explicit key.
                idElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO","INFO_ELEMENTO");
                System.out.println("idElemento:"+idElemento);
                System.out.println("ingresando elemento");

                Statement stm =conInfraestructura.createStatement();

                // The element is inserted first because every row that follows carries idElemento
                // as ELEMENTO_ID.
                PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_ELEMENTO"
                                                                    +" (ID_ELEMENTO, MODELO_ELEMENTO_ID,"
                                                                    +" NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO,"
                                                                    +" SERIE_LOGICA, VERSION_OS,"
                                                                    +" USR_RESPONSABLE,"
                                                                    +" USR_CREACION, IP_CREACION, FE_CREACION)"
                                                                    +" VALUES(?,?,?,?,?,?,?,?,?,?)",1);
                pstm.setInt(1,idElemento);
                pstm.setInt(2,idModeloElemento);
                pstm.setString(3, nombreDslam);
                pstm.setString(4, "Dispositivo Netvalle");
                // Serial, OS version, responsible user and creation IP are fixed values, since the
                // source query supplies none of them.
                pstm.setString(5, "0");
                pstm.setString(6, "ios");
                pstm.setString(7, "root");
                pstm.setString(8, "root");
                pstm.setString(9, "0.0.0.0");
                Date fecha = new Date();
                pstm.setTimestamp(10,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                stm.close();
                pstm.close();


                idIpElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP","INFO_IP");
                System.out.println("ipElemento:"+idIpElemento);
                System.out.println("ingresando ip del elemento");

                stm =conInfraestructura.createStatement();

                pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_IP"
                                                                    +" (ID_IP, ELEMENTO_ID, IP, TIPO_IP, USR_CREACION, "
                                                                    +"IP_CREACION, FE_CREACION)"
                                                                    +" VALUES(?,?,?,?,?,?,?)",1);
                pstm.setInt(1,idIpElemento);
                pstm.setInt(2,idElemento);
                pstm.setString(3, ipDslam);
                // Every source address is recorded as ipv4.
                pstm.setString(4, "ipv4");
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha = new Date();
                pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                stm.close();
                pstm.close();


                idUbicacion = obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION","INFO_UBICACION");
                System.out.println("ingresando ubicacion");

                stm =conInfraestructura.createStatement();

                // The location must exist before INFO_EMPRESA_ELEMENTO_UBICA, which references
                // idUbicacion.
                pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_UBICACION"
                                                                    +" (ID_UBICACION, PARROQUIA_ID,"
                                                                    +" USR_CREACION, IP_CREACION, FE_CREACION, DIRECCION_UBICACION,"
                                                                    +" LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM)"
                                                                    +" VALUES(?,?,?,?,?,?,?,?,?)",1);
                pstm.setInt(1,idUbicacion);
                pstm.setInt(2,idParroquiaGeneral);
                pstm.setString(3, "root");
                pstm.setString(4, "0.0.0.0");
                fecha = new Date();
                pstm.setTimestamp(5,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                // The source has no address or coordinates. "NA" and 1 for longitude, latitude and
                // altitude fill the columns.
                pstm.setString(6, "NA");
                float f = 1;
                pstm.setFloat(7, f);
                pstm.setFloat(8, f);
                pstm.setFloat(9, f);
                pstm.execute();
                stm.close();
                pstm.close();

                idEmpresaElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO","INFO_EMPRESA_ELEMENTO");
                System.out.println("ingresando empresa elemento");

                stm =conInfraestructura.createStatement();

                pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO"
                                                                    +" (ID_EMPRESA_ELEMENTO, EMPRESA_COD,"
                                                                    +" ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION)"
                                                                    +" VALUES(?,?,?,?,?,?,?)",1);
                pstm.setInt(1,idEmpresaElemento);
                // Both company link rows use the fixed EMPRESA_COD "09", so every migrated DSLAM
                // belongs to that code.
                pstm.setString(2,"09");
                pstm.setInt(3, idElemento);
                pstm.setString(4, "Activo");
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha = new Date();
                pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                stm.close();
                pstm.close();


                idEmpresaElementoUbica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI","INFO_EMPRESA_ELEMENTO_UBICA");
                System.out.println("ingresando empresa elemento ubica");

                stm =conInfraestructura.createStatement();

                pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA"
                                                                    +" (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD,"
                                                                    +" ELEMENTO_ID, UBICACION_ID,"
                                                                    +" USR_CREACION, IP_CREACION, FE_CREACION)"
                                                                    +" VALUES(?,?,?,?,?,?,?)",1);
                pstm.setInt(1,idEmpresaElementoUbica);
                pstm.setString(2,"09");
                pstm.setInt(3, idElemento);
                pstm.setInt(4, idUbicacion);
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha = new Date();
                pstm.setTimestamp(7,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                stm.close();
                pstm.close();


                // The history row records the initial 'Activo' state of the new element.
                idHistorialElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO","INFO_HISTORIAL_ELEMENTO");
                System.out.println("ingresando historial elemento...");

                stm =conInfraestructura.createStatement();

                pstm = conInfraestructura.prepareStatement("INSERT INTO "
                                                                    +"DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO"
                                                                    +" (ID_HISTORIAL, ELEMENTO_ID,"
                                                                    +" ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION)"
                                                                    +" VALUES(?,?,?,?,?,?)",1);
                pstm.setInt(1,idHistorialElemento);
                pstm.setInt(2,idElemento);
                pstm.setString(3, "Activo");
                pstm.setString(4, "root");
                pstm.setString(5, "0.0.0.0");
                fecha = new Date();
                pstm.setTimestamp(6,new java.sql.Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                stm.close();
                pstm.close();

                
                System.out.println("ingresando interfaces del dslam");
                // Interfaces are created last because they need both the new element id and the
                // resolved model id.
                crearInterfacesElementos(idElemento,idModeloElemento,conInfraestructura);
                
                //fin de ingreso de informacion del dslam
            }
            else
            {
                noMigrados.add(nombreDslam);
            }
        }
    }

    
}
