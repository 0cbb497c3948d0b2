package syvalin;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Migrates POP/DSLAM pairs into the infrastructure tables. The static counters give the ids of the
 * rows written for each new POP. Each counter is incremented before its insert, so the id written
 * is the previous value plus one. noMigrados collects the POP names of input rows that could not
 * be migrated, and a name can appear more than once.
 */
public class Syvalin
{
    //Variables globales
    public static int idElemento=0;
    public static int idUbicacion=0;
    public static int idEmpresaElemento=0;
    public static int idEmpresaElementoUbica=0;
    public static int idHistorialElemento=0;
    public static int idRelacionElemento=0;
    public static ArrayList noMigrados= new ArrayList();
    
   
   
   
   
   /**
    * Reads every row of TMP_INFO_ELEMENTO_POP and links each DSLAM to its POP, creating the POP
    * and its related rows the first time its name is seen. Any exception ends the loop and
    * propagates, so rows after the failing one are not processed.
    */
   public static void obtenerPops(Connection conInfraestructura, Connection conGeneral) throws Exception
   {
       System.out.println("buscando pops...");
   // Crea un objeto PreparedStatement para poder 
   //ejecutar una consulta sql.
   String sql="select nombre_dslam, nombre_pop, ciudad from DB_INFRAESTRUCTURA.TMP_INFO_ELEMENTO_POP ";
   PreparedStatement stmt=conInfraestructura.prepareStatement(sql);
   ResultSet rset=stmt.executeQuery(); 
   
   
   String nombreDslam="";
   String nombrePop="";
   String ciudad="";
   
   //Obtener los datos 
   while(rset.next())
   { 
       nombreDslam = rset.getString("nombre_dslam");
       nombrePop = rset.getString("nombre_pop");
       ciudad = rset.getString("ciudad");
       
       System.out.println("nombreDslam:"+nombreDslam);
       System.out.println("nombrePop:"+nombrePop);
       System.out.println("ciudad:"+ciudad);
       
       //Buscar id del dslam
       int idElementoDslam=0;
       sql="select ID_ELEMENTO from INFO_ELEMENTO where NOMBRE_ELEMENTO=?";
       PreparedStatement stmt1=conInfraestructura.prepareStatement(sql);
       stmt1.setString(1, nombreDslam);
       ResultSet rset1=stmt1.executeQuery();
       // Only the first match is read. 0 means "not found", so a DSLAM stored with ID_ELEMENTO 0
       // would be treated as missing.
       if(rset1.next()) { idElementoDslam=rset1.getInt("ID_ELEMENTO");}
    
      
       System.out.println("id dslam:"+idElementoDslam);
        
       if(idElementoDslam!=0)
       {                
         //buscar id marca
         String marcaPop="GENERICO";
         
          
         System.out.println("buscando marca...");
         sql= "select ID_MARCA_ELEMENTO as idMarca from DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO "
                 + "where NOMBRE_MARCA_ELEMENTO='" + marcaPop + "' "
                 + "and ESTADO='Activo'";
         PreparedStatement stmt3=conInfraestructura.prepareStatement(sql);
         ResultSet rset3=stmt3.executeQuery();
         int idMarcaElemento = 0;

         if (rset3.next()) {idMarcaElemento = rset3.getInt("idMarca");}
         stmt3.close(); rset3.close();
         
         
         
         // Created on the first row that needs it and found by the lookup on later rows. The
         // lookup compares marcaPop as is while the insert stores it uppercased, so they match
         // only while marcaPop is all uppercase, as "GENERICO" is.
         if(idMarcaElemento==0)
         {
            System.out.println("ingresando marca_elemento");
            idMarcaElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MARCA_ELEMENTO", "ADMI_MARCA_ELEMENTO");

            Statement stm = conInfraestructura.createStatement();
            PreparedStatement pstm = conInfraestructura.prepareStatement(
                    "INSERT INTO DB_INFRAESTRUCTURA.ADMI_MARCA_ELEMENTO "
                  + "(ID_MARCA_ELEMENTO, NOMBRE_MARCA_ELEMENTO, DESCRIPCION_MARCA_ELEMENTO,"
                  + " ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);


            pstm.setInt(1, idMarcaElemento);
            pstm.setString(2, marcaPop.toUpperCase());
            pstm.setString(3, marcaPop);
            pstm.setString(4, "Activo");
            pstm.setString(5, "root");
            java.util.Date fecha = new java.util.Date();
            // GMT-5:00 is a fixed offset with no daylight saving. The driver writes the time as
            // wall-clock time at that offset whatever the JVM zone, e.g. 15:00 UTC is stored as
            // 10:00.
            pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
            pstm.setString(7, "root");
            pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

            pstm.execute();


            pstm.close(); stm.close();
         }
         
        
         //Buscar el id de la parroquia
         if(ciudad.equalsIgnoreCase("Machachi") || ciudad.equalsIgnoreCase("Aloag"))
            ciudad="Mejia";
         if(ciudad.equalsIgnoreCase("Pinas"))
            ciudad="Piñas";
         if(ciudad.equalsIgnoreCase("Quininde"))
            ciudad="Quinindé";
         if(ciudad.equalsIgnoreCase("Yaguachi"))
            ciudad="SAN JACINTO DE YAGUACHI";
         if(ciudad.equalsIgnoreCase("Buena Fe"))
            ciudad="BUENA FÉ";
         //buscar id cantón
         System.out.println("buscando parroquia...");
         // MIN always returns exactly one row. When the canton has no active parish, MIN is NULL
         // and getInt yields 0, the "not found" value tested below. With several parishes, the
         // lowest ID_PARROQUIA is used.
         sql="select MIN(ADMI_PARROQUIA.ID_PARROQUIA) as idParroquia "
         + "from DB_GENERAL.ADMI_CANTON, DB_GENERAL.ADMI_PARROQUIA "
         + "where ADMI_CANTON.NOMBRE_CANTON=? "
         + "AND ADMI_CANTON.ESTADO='Activo' "
         + "AND ADMI_PARROQUIA.ESTADO='Activo' "
         + "AND ADMI_CANTON.ID_CANTON=ADMI_PARROQUIA.CANTON_ID ";
         PreparedStatement stmt2=conGeneral.prepareStatement(sql);
         stmt2.setString(1, ciudad.toUpperCase());
         ResultSet rset2=stmt2.executeQuery();
         int idParroquiaGeneral = 0;

         if (rset2.next()) {idParroquiaGeneral = rset2.getInt("idParroquia");}
         stmt2.close(); rset2.close();
         
         if(idParroquiaGeneral!=0)
            {
                  //Buscar tipo ele
                System.out.println("buscando tipo elemento...");
                sql=  "select ID_TIPO_ELEMENTO as idTipoElemento"
                   + " from DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO"
                   + " where NOMBRE_TIPO_ELEMENTO='POP' "
                   + "and ESTADO='Activo'";
                stmt2=conInfraestructura.prepareStatement(sql);
                rset2=stmt2.executeQuery();
                int idTipoElemento = 0;

                if (rset2.next()) {idTipoElemento = rset2.getInt("idTipoElemento");}
                stmt2.close(); rset2.close();
                
                
                //ingresar tipo ele
                if(idTipoElemento==0)
                {
                  System.out.println("ingresando tipo_elemento");

                  idTipoElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_TIPO_ELEMENTO", "ADMI_TIPO_ELEMENTO");
                  Statement stm = conInfraestructura.createStatement();
                  PreparedStatement pstm = conInfraestructura.prepareStatement(
                          "INSERT INTO DB_INFRAESTRUCTURA.ADMI_TIPO_ELEMENTO "
                        + "(ID_TIPO_ELEMENTO, NOMBRE_TIPO_ELEMENTO, DESCRIPCION_TIPO_ELEMENTO,"
                        + " CLASE_TIPO_ELEMENTO, ESTADO, USR_CREACION, FE_CREACION, USR_ULT_MOD, FE_ULT_MOD) VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);


                  pstm.setInt(1, idTipoElemento);
                  pstm.setString(2, "POP");
                  pstm.setString(3, "POP");
                  pstm.setString(4, "ACTIVO");
                  pstm.setString(5, "Activo");
                  pstm.setString(6, "root");
                  java.util.Date fecha = new java.util.Date();
                  pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                  pstm.setString(8, "root");
                  pstm.setTimestamp(9, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                  pstm.execute();


                  pstm.close(); stm.close();
                }
                
                
                //Buscar modelo elemento
                String modeloPop = "GENERICO";
                System.out.println("buscando modelo...");
                // Matched by name and type only, so a model found here may carry a
                // MARCA_ELEMENTO_ID other than idMarcaElemento.
                sql="select ID_MODELO_ELEMENTO as idModelo from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO "
                    + "where NOMBRE_MODELO_ELEMENTO='" + modeloPop + "' "
                    + "and TIPO_ELEMENTO_ID='" + idTipoElemento + "' "
                    + "and ESTADO='Activo'";

                PreparedStatement stmt21=conInfraestructura.prepareStatement(sql);
                ResultSet rset21=stmt21.executeQuery();
                int idModeloElemento = 0;

                if (rset21.next()) {idModeloElemento = rset21.getInt("idModelo");}
                stmt21.close(); rset21.close();
                System.out.println("idModelo:" +idModeloElemento);

                if(idModeloElemento==0)
                {
                  System.out.println("entre:" + modeloPop);

                  if(idModeloElemento==0)
                  {
                     idModeloElemento = obtenerSecuencia(conInfraestructura, "SEQ_ADMI_MODELO_ELEMENTO", "ADMI_MODELO_ELEMENTO");
                     System.out.println("ingresando modelo elemento");

                     Statement stm = conInfraestructura.createStatement();
                     PreparedStatement pstm = conInfraestructura.prepareStatement(
                         "INSERT INTO DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO " 
                       +"(ID_MODELO_ELEMENTO, MARCA_ELEMENTO_ID, TIPO_ELEMENTO_ID, NOMBRE_MODELO_ELEMENTO, ESTADO, USR_CREACION, USR_ULT_MOD, FE_CREACION) "
                       + "VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                     pstm.setInt(1, idModeloElemento);
                     pstm.setInt(2, idMarcaElemento);
                     pstm.setInt(3, idTipoElemento);
                     if (modeloPop == null)
                     {
                         pstm.setString(4, "GENERICO");
                     }
                     else
                     {
                         pstm.setString(4, modeloPop);
                     }
                     pstm.setString(5, "Activo");
                     pstm.setString(6, "root");
                     pstm.setString(7, "root");
                     java.util.Date fecha = new java.util.Date();
                     pstm.setTimestamp(8, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     pstm.execute();

                     stm.close(); pstm.close();
                  }
                }
                
                //BUSCAR ELEMENTO POP
                
                sql="select ID_ELEMENTO as idElemento "
                + " from DB_INFRAESTRUCTURA.INFO_ELEMENTO where NOMBRE_ELEMENTO=? ";
                stmt2=conInfraestructura.prepareStatement(sql);
                stmt2.setString(1, nombrePop);
                rset2=stmt2.executeQuery();
                int elementoPopId = 0;

                if (rset2.next()) {elementoPopId = rset2.getInt("idElemento");}
                stmt2.close(); rset2.close();
                
                
                // The POP's element, location, company and history rows are written only when its
                // name is not yet in INFO_ELEMENTO. Later rows naming the same POP only add a
                // relation.
                if(elementoPopId==0)
                {
                    // These ids come from the static counters, not from obtenerSecuencia. Starting
                    // from 0, the first POP gets 1, and the counters keep growing across calls.
                    idElemento++;
                       System.out.println("idElemento:" +idElemento);
                    System.out.println("ingresando elemento");

                    Statement stm = conInfraestructura.createStatement();
                     PreparedStatement pstm = conInfraestructura.prepareStatement(
                         "INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO " 
                       +"(ID_ELEMENTO, MODELO_ELEMENTO_ID, NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, "
                       + "USR_RESPONSABLE, USR_CREACION, IP_CREACION, FE_CREACION) "
                       + "VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                     
                     // idModeloElemento is either the model found above or the one just inserted,
                     // never 0 at this point.
                     pstm.setInt(1, idElemento);
                     pstm.setInt(2, idModeloElemento);
                     pstm.setString(3, nombrePop);
                     pstm.setString(4, "Dispositivo TTCO");
                     pstm.setString(5, "0");
                     pstm.setString(6, "ios");
                     pstm.setString(7, "root");
                     
                     pstm.setString(8, "root");
                     pstm.setString(9, "0.0.0.0");
                     
                     java.util.Date fecha = new java.util.Date();
                     pstm.setTimestamp(10, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     pstm.execute();

                     stm.close(); pstm.close();
                     
                     // ingresar ubicacion
                     idUbicacion++;
                     System.out.println("ingresando ubicacion");

                     stm = conInfraestructura.createStatement();
                     pstm = conInfraestructura.prepareStatement(
                         "INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION " 
                       +"(ID_UBICACION, PARROQUIA_ID, USR_CREACION, IP_CREACION, FE_CREACION, "
                       + "DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) "
                       + "VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                     
                     // The id stored here is reused below as UBICACION_ID, so this insert must
                     // come before the INFO_EMPRESA_ELEMENTO_UBICA one.
                     pstm.setInt(1, idUbicacion);
                     pstm.setInt(2, idParroquiaGeneral);
                     pstm.setString(3, "root");
                     pstm.setString(4, "0.0.0.0");
                     
                     fecha = new java.util.Date();
                     pstm.setTimestamp(5, new java.sql.Timestamp(fecha.getTime()), 
                     Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     
                     pstm.setString(6, "NA");
                     // The same value 1 is written to longitude, latitude and altitude.
                     float f = 1;
                     pstm.setFloat (7, f);
                     pstm.setFloat (8, f);
                     pstm.setFloat (9, f); //altura snm
                     pstm.execute();

                     stm.close(); pstm.close();
                     
                     
                     //ingresar empresa elemento
                     idEmpresaElemento++;

                     System.out.println("ingresando empresa elemento");

                     stm = conInfraestructura.createStatement();
                     pstm = conInfraestructura.prepareStatement(
                         "INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO " 
                       +"(ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) "
                             + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);


                     pstm.setInt(1, idEmpresaElemento);
                     // The company code is a two-character string and is written again in
                     // INFO_EMPRESA_ELEMENTO_UBICA below.
                     pstm.setString(2, "09");
                     pstm.setInt(3, idElemento);
                     pstm.setString(4, "Activo");
                     pstm.setString(5, "root");
                     pstm.setString(6, "0.0.0.0");
                     fecha = new java.util.Date();
                     pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));

                     pstm.execute();


                     stm.close(); pstm.close();
                     
                     
                     
                     //ingresar empresa elemento ubica 
                     idEmpresaElementoUbica++;

                     System.out.println("ingresando empresa elemento ubica");

                     stm = conInfraestructura.createStatement();
                     pstm = conInfraestructura.prepareStatement(
                      "INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA " 
                      + "(ID_EMPRESA_ELEMENTO_UBICACION, "
                              + "EMPRESA_COD, ELEMENTO_ID, UBICACION_ID, USR_CREACION, IP_CREACION, FE_CREACION) "
                            + "VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                     pstm.setInt(1, idEmpresaElementoUbica);
                     pstm.setString(2, "09");
                     pstm.setInt(3, idElemento);
                     // Uses the idUbicacion just written to INFO_UBICACION, so no other increment
                     // of it may come between the two inserts.
                     pstm.setInt(4, idUbicacion);
                     pstm.setString(5, "root");
                     pstm.setString(6, "0.0.0.0");
                     fecha = new java.util.Date();
                     pstm.setTimestamp(7, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     pstm.execute();
                     stm.close(); pstm.close();
                     
                     idHistorialElemento++;

                     System.out.println("ingresando historial elemento...");
                     stm = conInfraestructura.createStatement();
                     pstm = conInfraestructura.prepareStatement(
                          "INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO " 
                    +"(ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, USR_CREACION, IP_CREACION, FE_CREACION) "
                          + "VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);


                     pstm.setInt(1, idHistorialElemento);
                     pstm.setInt(2, idElemento);
                     pstm.setString(3, "Activo");
                     pstm.setString(4, "root");
                     pstm.setString(5, "0.0.0.0");
                     fecha = new java.util.Date();
                     pstm.setTimestamp(6, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     pstm.execute();
                     stm.close(); pstm.close();
                     
                }
        
        
            //ingresar relacion elemento
        sql="select ID_ELEMENTO as idElemento "
        + " from DB_INFRAESTRUCTURA.INFO_ELEMENTO where NOMBRE_ELEMENTO=? ";
        // Queried again because a POP inserted just above leaves elementoPopId at 0. This read
        // picks up the new id, which equals idElemento.
        stmt2=conInfraestructura.prepareStatement(sql);
        stmt2.setString(1, nombrePop);
        rset2=stmt2.executeQuery();

        if (rset2.next()) {elementoPopId = rset2.getInt("idElemento");}
        stmt2.close(); rset2.close();
                
        // Runs for every input row that gets here, whether the POP is new or existing, so each
        // DSLAM gets its own CONTIENE link. A DSLAM listed twice gets two relation rows.
        idRelacionElemento++;
                     System.out.println("ingresando relacion elemento");

                     Statement stm = conInfraestructura.createStatement();
                     PreparedStatement pstm = conInfraestructura.prepareStatement(
                      "INSERT INTO DB_INFRAESTRUCTURA.INFO_RELACION_ELEMENTO " 
                     + "(ID_RELACION_ELEMENTO, "
                     + "ELEMENTO_ID_A, ELEMENTO_ID_B, TIPO_RELACION, OBSERVACION, "
                     + "ESTADO, USR_CREACION, IP_CREACION, FE_CREACION) "
                     + "VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                     pstm.setInt(1, idRelacionElemento);
                     pstm.setInt(2, elementoPopId);
                     pstm.setInt(3, idElementoDslam);
                     pstm.setString(4, "CONTIENE");
                     pstm.setString(5, "POP CONTIENE DSLAM");
                     pstm.setString(6, "Activo");
                     pstm.setString(7, "root");
                     pstm.setString(8, "0.0.0.0");
                     java.util.Date fecha = new java.util.Date();
                     pstm.setTimestamp(9, new java.sql.Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                     pstm.execute();
                     stm.close(); pstm.close();
   
      
            }
                else
                {
   
                  // Canton or parish not found: no element rows are written for this input row,
                  // though the marca may already have been inserted above.
                  noMigrados.add(nombrePop);

                }
         
       }
       else
       {
                // DSLAM name not found in INFO_ELEMENTO: nothing is inserted for this row, and the
                // marca and parish lookups are skipped.
                noMigrados.add(nombrePop);
       }
   
   }
   // Reached only when every row has been processed without an exception.
   stmt.close(); rset.close();

   
   }
   
    
}
