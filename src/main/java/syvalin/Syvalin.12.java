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
 * Copies active devices from the admin database into the infrastructure schema. Each device
 * becomes one element row plus its IP, location, company, history and, for switches, port rows.
 */
public class Syvalin {
    
    /**
     * These hold the id most recently assigned for each table. They are overwritten for every
     * device and port and are shared by every call to obtenerDispositivos.
     */
    public static int idElemento=0;
    public static int idIpElemento=0;
    public static int idUbicacion=0;
    public static int idEmpresaElemento=0;
    public static int idEmpresaElementoUbica=0;
    public static int idHistorialElemento=0;
    public static int idInterfaceElemento=0;
    public static int idDetalleInterface=0;
    /**
     * Names of devices skipped because their canton has no matching active parroquia. It only
     * grows; nothing here clears it between calls.
     */
    public static ArrayList noMigrados=new ArrayList();

    /**
     * For every ACTIVE device, resolves its parroquia, makes sure the brand, element type and
     * model exist, and then inserts the element and its dependent rows. Any SQLException ends the
     * whole run, and rows already inserted for earlier devices stay as they are.
     */
    public static void obtenerDispositivos(Connection conAdmin, Connection conInfraestructura, Connection conGeneral) throws Exception{
        String sql="select id_dispositivo, nombre, ip, modelo, serial, ios, canton_id, tipo_dispositivo_id from info_dispositivo where estado='ACTIVE'; ";
        PreparedStatement stmt=conAdmin.prepareStatement(sql);
        ResultSet rset=stmt.executeQuery();
        String modelo="";
        while (rset.next()) {
            modelo = "";
            int idDispositivo=rset.getInt("id_dispositivo");
            String nombre=rset.getString("nombre");
            String ip=rset.getString("ip");
            modelo=rset.getString("modelo");
            String serial=rset.getString("serial");
            String ios=rset.getString("ios");
            // getInt returns 0 for SQL NULL, so a device without a canton looks up id 0 and
            // normally leaves cantonNombre as "".
            int cantonId=rset.getInt("canton_id");  
            int tipoDispositivoId=rset.getInt("tipo_dispositivo_id");
            String cantonNombre="";
            System.out.println("Id Dispositivo:"+idDispositivo);
            System.out.println("Nombre:"+nombre);
            System.out.println("ip:"+ip);
            System.out.println("modelo:"+modelo);
            // The admin database marks live rows 'ACTIVE', while the general and infrastructure
            // databases use 'Activo'. Each query must use the value of the database it reads.
            sql="select nombre_canton from admi_canton where estado='ACTIVE' and id_canton="+cantonId+";";
            PreparedStatement stmt2=conAdmin.prepareStatement(sql);
            ResultSet rset2=stmt2.executeQuery();
            if(rset2.next()){
                cantonNombre=rset2.getString("nombre_canton");
            }
            stmt2.close();
            rset2.close();
            System.out.println("Canton:"+cantonNombre.toUpperCase());
            System.out.println("buscando parroquia...");
            // The canton is matched by its upper-cased name, not by canton_id, because the lookup
            // crosses into another database. MIN takes the lowest parroquia id of that canton as
            // the device's location. With no match, MIN yields one row holding NULL, which getInt
            // turns into 0.
            sql="select MIN(ADMI_PARROQUIA.ID_PARROQUIA) as idParroquia from DB_GENERAL.ADMI_CANTON, DB_GENERAL.ADMI_PARROQUIA "+
                "where ADMI_CANTON.NOMBRE_CANTON=? "+
                "AND ADMI_CANTON.ESTADO='Activo' "+
                "AND ADMI_PARROQUIA.ESTADO='Activo' "+
                "AND ADMI_CANTON.ID_CANTON=ADMI_PARROQUIA.CANTON_ID ";
            stmt2=conGeneral.prepareStatement(sql);
            stmt2.setString(1, cantonNombre.toUpperCase());
            rset2=stmt2.executeQuery();
            int idParroquiaGeneral=0;
            if(rset2.next()){
                idParroquiaGeneral=rset2.getInt("idParroquia");
            }
            stmt2.close();
            rset2.close();
            // 0 means the device cannot be placed. It is only recorded in noMigrados, and no rows
            // are written for it.
            if(idParroquiaGeneral!=0){
                System.out.println("buscando marca...");
                // The brand is fixed for every device. It is searched for on each row, so once the
                // first device creates it, later devices find it.
                sql="select ID_MARCA_ELEMENTO as idMarca from DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO where NOMBRE_MARCA_ELEMENTO='CISCO' and ESTADO='Activo'";
                stmt2=conInfraestructura.prepareStatement(sql);
                rset2=stmt2.executeQuery();
                int idMarcaElemento=0;
                if(rset2.next()){
                    idMarcaElemento=rset2.getInt("idMarca");
                }
                stmt2.close();
                rset2.close();

                if(idMarcaElemento==0){
                    System.out.println("ingresando marca_elemento");
                    idMarcaElemento=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MARCA_ELEMENTO", "ADMI_MARCA_ELEMENTO");
                    Statement stm=conInfraestructura.createStatement();
                    PreparedStatement pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO (ID_MARCA_ELEMENTO, NOMBRE_MARCA_ELEMENTO, DESCRIPCION_MARCA_ELEMENTO, "+
                    "ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "+
                    "VALUES(?,?,?,?,?,?,?,?)",1);
                    pstm.setInt(1, idMarcaElemento);
                    pstm.setString(2, "CISCO");
                    pstm.setString(3, "CISCO");
                    pstm.setString(4, "Activo");
                    pstm.setString(5, "root");
                    Date fecha=new Date();
                    // Timestamps are written through a fixed UTC-5 calendar, so the stored value
                    // does not depend on the JVM's default zone. Creation and last-modified share
                    // the same instant.
                    pstm.setTimestamp(6, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(7, "root");
                    pstm.setTimestamp(8, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                    stm.close();
                }
                
                String tipoElemento="";
                // Only type 1 is a switch. Any other value, including 0 from a NULL column,
                // becomes ROUTER.
                if(tipoDispositivoId==1){
                    tipoElemento="SWITCH";
                }else{
                    tipoElemento="ROUTER";
                }

                System.out.println("buscando tipo elemento...");
                // tipoElemento is always one of the two literals set just above.
                sql="select ID_TIPO_ELEMENTO as idTipoElemento from DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO where NOMBRE_TIPO_ELEMENTO='"+tipoElemento+"' "+
                    "and ESTADO='Activo'";
                stmt2=conInfraestructura.prepareStatement(sql);
                rset2=stmt2.executeQuery();
                int idTipoElemento=0;
                if(rset2.next()){
                    idTipoElemento=rset2.getInt("idTipoElemento");
                }
                stmt2.close();
                rset2.close();
                
                if(idTipoElemento==0){
                    System.out.println("ingresando tipo_elemento");
                    idTipoElemento=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_TIPO_ELEMENTO", "ADMI_TIPO_ELEMENTO");
                    Statement stm=conInfraestructura.createStatement();
                    PreparedStatement pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO (ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, "+
                                                                            "DESCRIPCION_TIPO_ELEMENTO, CLASE_TIPO_ELEMENTO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) "+
                                                                            "VALUES(?,?,?,?,?,?,?,?,?)",1);
                    pstm.setInt(1, idTipoElemento);
                    pstm.setString(2, tipoElemento);
                    pstm.setString(3, tipoElemento);
                    // CLASE_TIPO_ELEMENTO takes "ACTIVO", while ESTADO takes "Activo".
                    pstm.setString(4, "ACTIVO");
                    pstm.setString(5, "Activo");
                    pstm.setString(6, "root");
                    Date fecha=new Date();
                    pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.setString(8, "root");
                    pstm.setTimestamp(9, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                    pstm.execute();
                    pstm.close();
                    stm.close();
                }
                System.out.println("buscando modelo...");
                sql="select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO where NOMBRE_MODELO_ELEMENTO=? "+
                    "and ESTADO='Activo'";
                stmt2=conInfraestructura.prepareStatement(sql);
                // a missing model is looked up by the text "null", as before
                stmt2.setString(1, String.valueOf(modelo));
                rset2=stmt2.executeQuery();
                int idModeloElemento=0;
                if(rset2.next()){
                    idModeloElemento=rset2.getInt("idModelo");
                }
                stmt2.close();
                rset2.close();
                System.out.println(""+idModeloElemento);
                // 0 means no active model has this device's name. A device with a null model first
                // falls back to the shared 'Generico' model.
                if(idModeloElemento==0){
                    System.out.println("entre:"+modelo);
                    if(modelo==null){
                        System.out.println("buscando modelo generico...");
                        sql="select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO where NOMBRE_MODELO_ELEMENTO='Generico' and ESTADO='Activo'";
                        stmt2=conInfraestructura.prepareStatement(sql);
                        rset2=stmt2.executeQuery();
                        idModeloElemento=0;
                        if(rset2.next()){
                            idModeloElemento=rset2.getInt("idModelo");
                        }
                        stmt2.close();
                        rset2.close();
                    }
                    // A new model is tied to this device's brand and type. A model found by name
                    // is reused whatever brand and type it already carries.
                    if(idModeloElemento==0){
                        idModeloElemento=obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MODELO_ELEMENTO", "ADMI_MODELO_ELEMENTO");
                        System.out.println("ingresando modelo elemento");
                        Statement stm=conInfraestructura.createStatement();
                        PreparedStatement pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO (ID_MODELO_ELEMENTO, MARCA_ELEMENTO_ID, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, "+
                                                                                "ESTADO, USR_CREACION, USR_ULT_MOD, FE_CREACION) "+
                                                                                "VALUES(?,?,?,?,?,?,?,?)",1);
                        pstm.setInt(1, idModeloElemento);
                        pstm.setInt(2, idMarcaElemento);
                        pstm.setInt(3, idTipoElemento);
                        if(modelo==null){
                            // A missing model name is stored as "GENERICO", not as null.
                            pstm.setString(4, "GENERICO");
                        }else{
                            pstm.setString(4, modelo);
                        }
                        pstm.setString(5, "Activo");
                        pstm.setString(6, "root");
                        pstm.setString(7, "root");
                        Date fecha=new Date();
                        pstm.setTimestamp(8, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        stm.close();
                        pstm.close();   
                    }
                }
                
                // INFO_ELEMENTO must be inserted first, because the IP, company, location-link,
                // history and interface rows below all carry this id as ELEMENTO_ID.
                idElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "INFO_ELEMENTO");
                System.out.println("idElemento:"+idElemento);
                System.out.println("ingresando elemento");
                Statement stm=conInfraestructura.createStatement();
                PreparedStatement pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, "+
                                                                        "DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) "+
                                                                        "VALUES(?,?,?,?,?,?,?,?,?,?)",1);
                pstm.setInt(1, idElemento);
                pstm.setInt(2, idModeloElemento);
                pstm.setString(3, nombre);
                pstm.setString(4, "Dispositivo Telconet");
                pstm.setString(5, serial);
                pstm.setString(6, ios);
                pstm.setString(7, "root");
                pstm.setString(8, "root");
                pstm.setString(9, "0.0.0.0");
                Date fecha=new Date();
                pstm.setTimestamp(10, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                stm.close();
                pstm.close();

                idIpElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
                System.out.println("ipElemento:"+idIpElemento);
                System.out.println("ingresando ip del elemento");
                stm=conInfraestructura.createStatement();
                pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP (ID_IP, ELEMENTO_ID, IP, TIPO_IP, USR_CREACION, IP_CREACION, FE_CREACION) "+
                "VALUES(?,?,?,?,?,?,?)",1);
                pstm.setInt(1, idIpElemento);
                pstm.setInt(2, idElemento);
                pstm.setString(3, ip);
                pstm.setString(4, "ipv4");
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha=new Date();
                pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                stm.close();
                pstm.close();

                // A new location row is created for every device, even when several devices share
                // the same parroquia.
                idUbicacion=obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
                System.out.println("ingresando ubicacion");
                stm=conInfraestructura.createStatement();
                pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION (ID_UBICACION, PARROQUIA_ID, USR_CREACION, "+
                "IP_CREACION, FE_CREACION, DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) "+
                "VALUES(?,?,?,?,?,?,?,?,?)",1);
                pstm.setInt(1, idUbicacion);
                pstm.setInt(2, idParroquiaGeneral);
                pstm.setString(3, "root");
                pstm.setString(4, "0.0.0.0");
                fecha=new Date();
                pstm.setTimestamp(5, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.setString(6, "NA");
                // The same 1.0 is written as longitude, latitude and altitude.
                float f=(float)1.0;
                pstm.setFloat(7, f);
                pstm.setFloat(8, f);
                pstm.setFloat(9, f);
                pstm.execute();
                stm.close();
                pstm.close();
                
                idEmpresaElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO", "INFO_EMPRESA_ELEMENTO");
                System.out.println("ingresando empresa elemento");
                stm=conInfraestructura.createStatement();
                pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO (ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, "+
                                                        "ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) "+
                                                        "VALUES(?,?,?,?,?,?,?)",1);
                pstm.setInt(1, idEmpresaElemento);
                // EMPRESA_COD is sent as the string "10". The location link below must use the
                // same code.
                pstm.setString(2, "10");
                pstm.setInt(3, idElemento);
                pstm.setString(4, "Activo");
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha=new Date();
                pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                stm.close();
                pstm.close();
                
                // This links the element to the location created above, so both ids must come from
                // the current device.
                idEmpresaElementoUbica=obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI", "INFO_EMPRESA_ELEMENTO_UBICA");
                System.out.println("ingresando empresa elemento ubica");
                stm=conInfraestructura.createStatement();
                pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, "+
                                                        "ELEMENTO_ID, UBICACION_ID, USR_CREACION, IP_CREACION, "+
                                                        "FE_CREACION) "+
                                                        "VALUES(?,?,?,?,?,?,?)",1);
                pstm.setInt(1, idEmpresaElementoUbica);
                pstm.setString(2, "10");
                pstm.setInt(3, idElemento);
                pstm.setInt(4, idUbicacion);
                pstm.setString(5, "root");
                pstm.setString(6, "0.0.0.0");
                fecha=new Date();
                pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                stm.close();
                pstm.close();
                
                idHistorialElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO", "INFO_HISTORIAL_ELEMENTO");
                System.out.println("ingresando historial elemento...");
                stm=conInfraestructura.createStatement();
                pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, "+
                                                        "USR_CREACION, IP_CREACION, FE_CREACION) "+
                                                        "VALUES(?,?,?,?,?,?)",1);
                pstm.setInt(1, idHistorialElemento);
                pstm.setInt(2, idElemento);
                pstm.setString(3, "Activo");
                pstm.setString(4, "root");
                pstm.setString(5, "0.0.0.0");
                fecha= new Date();
                pstm.setTimestamp(6, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                pstm.execute();
                stm.close();
                pstm.close();
                
                // Only switches have ports copied. The port query is keyed by the admin device id,
                // not by the new element id.
                if(tipoDispositivoId==1){
                    System.out.println("buscando puertos...");
                    sql="select descripcion_puerto_cascada, puerto_origen, modo_estado, vlan from info_puerto where estado='ACTIVE' and switch_origen_id="+idDispositivo+";";
                    stmt2=conAdmin.prepareStatement(sql);
                    rset2=stmt2.executeQuery();
            
                    while (rset2.next()) {
                        String description=rset2.getString("descripcion_puerto_cascada");
                        String puerto=rset2.getString("puerto_origen");
                        String estadoPuerto=rset2.getString("modo_estado");  
                        String vlan=rset2.getString("vlan");
                        
                        // Each active port yields one interface row and two detail rows, one for
                        // status and one for vlan.
                        idInterfaceElemento=obtenerSecuencia(conInfraestructura, "SEQ_INFO_INTERFACE_ELEMENTO", "INFO_INTERFACE_ELEMENTO");
                        System.out.println("ingresando puertos...");
                        stm=conInfraestructura.createStatement();
                        pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO (ID_INTERFACE_ELEMENTO, ELEMENTO_ID, "+
                                                            "NOMBRE_INTERFACE_ELEMENTO, DESCRIPCION_INTERFACE_ELEMENTO, ESTADO, USR_CREACION, "+
                                                            "IP_CREACION, FE_CREACION) "+
                                                            "VALUES(?,?,?,?,?,?,?,?)",1);
                        pstm.setInt(1, idInterfaceElemento);
                        pstm.setInt(2, idElemento);
                        pstm.setString(3, puerto);
                        pstm.setString(4, description);
                        pstm.setString(5, "Activo");
                        pstm.setString(6, "root");
                        pstm.setString(7, "0.0.0.0");
                        fecha=new Date();
                        pstm.setTimestamp(8, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        pstm.close();
                        stm.close();
                        
                        // The detail rows reference idInterfaceElemento, so they must follow the
                        // interface insert for the same port.
                        idDetalleInterface=obtenerSecuencia(conInfraestructura, "SEQ_INFO_DETALLE_INTERFACE", "INFO_DETALLE_INTERFACE");
                        System.out.println("ingresando detalle interface status");
                        stm=conInfraestructura.createStatement();
                        pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_DETALLE_INTERFACE (ID_DETALLE_INTERFACE, INTERFACE_ELEMENTO_ID, "+
                                                            "DETALLE_NOMBRE, DETALLE_VALOR, USR_CREACION, IP_CREACION, FE_CREACION) "+
                                                            "VALUES(?,?,?,?,?,?,?)",1);
                        pstm.setInt(1, idDetalleInterface);
                        pstm.setInt(2, idInterfaceElemento);
                        pstm.setString(3, "status");
                        pstm.setString(4, estadoPuerto);
                        pstm.setString(5, "root");
                        pstm.setString(6, "0.0.0.0");
                        fecha=new Date();
                        pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        pstm.close();
                        stm.close();
                        
                        // The vlan detail gets its own sequence value. Reusing the status row's id
                        // would give two rows the same ID_DETALLE_INTERFACE.
                        idDetalleInterface=obtenerSecuencia(conInfraestructura, "SEQ_INFO_DETALLE_INTERFACE", "INFO_DETALLE_INTERFACE");
                        System.out.println("ingresando detalle interface vlan");
                        stm=conInfraestructura.createStatement();
                        pstm=conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_DETALLE_INTERFACE (ID_DETALLE_INTERFACE, INTERFACE_ELEMENTO_ID, "+
                                                            "DETALLE_NOMBRE, DETALLE_VALOR, USR_CREACION, IP_CREACION, FE_CREACION) "+
                                                            "VALUES(?,?,?,?,?,?,?)",1);
                        pstm.setInt(1, idDetalleInterface);
                        pstm.setInt(2, idInterfaceElemento);
                        pstm.setString(3, "vlan");
                        pstm.setString(4, vlan);
                        pstm.setString(5, "root");
                        pstm.setString(6, "0.0.0.0");
                        fecha=new Date();
                        pstm.setTimestamp(7, new Timestamp(fecha.getTime()),Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                        pstm.execute();
                        pstm.close();
                        stm.close();
                    }
                }
            }else{
                // cantonNombre here is the admin name before upper-casing, and it is "" when the
                // admin canton was not found.
                System.out.println("Elemento:"+nombre+", no se puede migrar porque Canton:"+cantonNombre+" no existe!");
                noMigrados.add(nombre);
            }
        }
    }

}
